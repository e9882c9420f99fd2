/*
 * Helpers for games: one builds an ordered key from two numbers, and the other checks a downloaded
 * game package against its expected MD5 and deletes the package when it does not match.
 */
package com.yy.game.utils;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.YYFileUtils;
import com.yy.game.download.GameDownloadUtils;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.io.File;

public class GameFileValidator {
    /**
     * 按从小到大拼接两个值
     *
     * @return s_xxx_xxx
     */
    public static String buildRangeKey(long val1, long val2) {
        // Argument order does not matter: (7, 3) and (3, 7) both give "s_3_7"; equal values give
        // for example "s_4_4", and negatives give "s_-2_5".
        StringBuilder builder = new StringBuilder();
        builder.append("s_");

        long startVal = val1 < val2 ? val1 : val2;
        long endVal = val1 > val2 ? val1 : val2;
        builder.append(startVal).append("_").append(endVal);
        return builder.toString();
    }

    public static void checkGameModule(GamePlayContext playContext) {
        if (playContext == null) {
            return;
        }

        final GameInfo gameInfo = playContext.getGameInfo();
        if (gameInfo == null) {
            return;
        }

        // Hashes the package file at its download path; a mismatch deletes the whole package.
        Runnable op = () -> {
            String gamePath  = GameDownloadUtils.packagePath(gameInfo);
            if(!YYFileUtils.checkFileMd5(new File(gamePath), gameInfo.getModulerMd5(), 0)) {
                // 文件不合法, 删除掉文件
                GameDownloadUtils.deletePackage(gameInfo);
                MLog.info("cocosLua", "delete game!!!,info:%s, path:%s", gameInfo, gamePath);
            } else {
                MLog.info("cocosLua", "game is valid,do not delete it, path:%s", gamePath);
            }
        };

        // File hashing stays off the main thread: a call from the main thread goes to the
        // executor, and a call from any other thread runs at once on that thread.
        if(YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.execute(op);
        } else {
            op.run();
        }
    }
}
