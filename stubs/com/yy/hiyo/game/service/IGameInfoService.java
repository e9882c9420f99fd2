// Stand-in for the host app's game service: the game list, looked up by game id.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameInfo;

public interface IGameInfoService extends IService {
    GameInfo getGameInfoByGid(String gid);
}
