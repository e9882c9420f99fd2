/*
 * Picks where a game's package is written: the pre-download path when the download is flagged as a
 * pre-download, otherwise the normal download path.
 */
package com.yy.game.download.ifgame;

import com.yy.game.download.GameDownloadUtils;
import com.yy.hiyo.game.base.bean.BasicGameInfo;

public class DefaultTargetPathResolver implements TargetPathResolver{

    /**
     * The nested holder class creates the single instance the first time getInstance runs.
     */
    private static final class Holder{
        private static final TargetPathResolver INSTANCE = new DefaultTargetPathResolver();
    }

    public static TargetPathResolver getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * 需要区分预加载
     */
    @Override
    public String getTargetPath(BasicGameInfo gameInfo) {
        String targetPath = gameInfo.downloadInfo.isPreDownload? GameDownloadUtils.preDownloadPath(gameInfo)
                : GameDownloadUtils.downloadPath(gameInfo);
        return targetPath;
    }
}
