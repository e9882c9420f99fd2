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

    /** A download the user asked for. */
    default void downloadGame(GameInfo info) {
        downloadGame(info, GameDownloadInfo.DownloadType.byUser, 0);
    }

    /**
     * True when this app's version code is at least the game's minimum supported one (from the
     * game info service; a game it does not know passes).
     */
    default boolean checkMinSupportVersion(String gid) {
        IGameInfoService infos = com.yy.appbase.service.ServiceManagerProxy.getService(IGameInfoService.class);
        GameInfo info = infos == null ? null : infos.getGameInfoByGid(gid);
        try {
            android.content.Context context = com.yy.base.env.RuntimeContext.sApplicationContext;
            long version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return info == null || info.getMinSupportAppVersion() <= version;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Drops what is left of the game's package and resets its download state. */
    void deleteDownloadAndRest(GameInfo info);
}
