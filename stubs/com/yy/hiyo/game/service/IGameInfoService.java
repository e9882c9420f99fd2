// Stand-in for the host app's game info service (com.yy.hiyo.game.service).
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener;

public interface IGameInfoService extends IService {
    void addGameInfoListener(OnGameInfoChangedListener listener, boolean notifyNow);

    com.yy.hiyo.game.base.bean.GameInfo getGameInfoByGid(String gid);

    /** The URL-encoded token of the recommendation algorithm, sent with game statistics; none by default. */
    default String getAlgorithmTokenUrlencode() {
        return "";
    }
}
