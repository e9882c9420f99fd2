// Stand-in for the host app's game service (com.yy.hiyo.game.service): game packages.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

public interface IGameService extends IService {
    boolean isExistGamePackage(String gid);

    boolean isGameValid(GameInfo info);

    /** True when the package of the game's current version is on the device. */
    boolean isGamePkgValid(GameInfo info);

    /** 1: the game has no package yet (first download); 2: an older version is there (update). */
    int getGameDownloadType(GameInfo info);

    void cancelDownload(GameInfo info);

    void downloadGame(GameInfo info, GameDownloadInfo.DownloadType type, int priority);

    /** Drops what is left of the game's package and resets its download state. */
    void deleteDownloadAndRest(GameInfo info);
}
