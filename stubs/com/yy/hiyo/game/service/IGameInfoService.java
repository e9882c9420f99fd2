// Stand-in for the host app's game info service (com.yy.hiyo.game.service).
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener;

public interface IGameInfoService extends IService {
    void addGameInfoListener(OnGameInfoChangedListener listener, boolean notifyNow);

    com.yy.hiyo.game.base.bean.GameInfo getGameInfoByGid(String gid);

    /** True for a game the user plays often: here, one the game info module has play records of. */
    default boolean isOftenPlayUser(String gid) {
        return com.yy.appbase.kvomodule.KvoModuleManager.getModule(com.yy.hiyo.game.kvomodule.GameInfoModule.class).hasGamePlayed(gid);
    }

    /** Takes the games of the same-screen list; a service that keeps no games ignores them. */
    default void updateSameScreenGameInfo(java.util.List<com.yy.hiyo.game.base.bean.GameInfo> infos) {
    }

    /** The URL-encoded token of the recommendation algorithm, sent with game statistics; none by default. */
    default String getAlgorithmTokenUrlencode() {
        return "";
    }
}
