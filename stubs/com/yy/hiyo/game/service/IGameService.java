// Stand-in for the host app's game service (com.yy.hiyo.game.service): game packages.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

public interface IGameService extends IService {
    boolean isExistGamePackage(String gid);

    boolean isGameValid(GameInfo info);

    void downloadGame(GameInfo info, GameDownloadInfo.DownloadType type, int priority);
}
