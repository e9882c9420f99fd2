/*
 * Builds a game's new package by applying a bspatch diff to the old file on a background task. The
 * output goes to the path DefaultTargetPathResolver gives, and its md5 is then checked against
 * gameInfo.getModulerMd5(). When a callback is given, each path through the task calls exactly one
 * of onPatchSuccess or onPatchError on the executor thread. After patching has been attempted,
 * every failure deletes the target file so no half-written package stays behind.
 */
package com.yy.game.download.ifgame;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;
import com.yy.base.featurelog.FeatureLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.game.download.GameDownloadUtils;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.base.bean.BasicGameInfo;

import downloader.bspatch.BSPatch;

import java.io.File;
import java.io.IOException;

public class GamePatcher {
    /**
     * The file paths are read only inside the task; the method itself returns at once after
     * logging.
     */
    public void patch(String oldFilePath, final BasicGameInfo gameInfo, String patchPath, final PatchCallback callback) {
        FeatureLog.i("FTPatch", "gameid = "+gameInfo.getGid()+" oldFilePath = " + oldFilePath + "   patchPath = " + patchPath);
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no callback the task does nothing, not even the md5 check.
                if (callback == null){
                    return;
                }

                // The md5 GameVersion holds for the installed package; it is compared
                // case-insensitively with the target md5 below.
                String localMd5 = GameVersion.instance.getLocalMd5(gameInfo.gid);

                // A local md5 that already matches the target means no patch is needed; the package
                // is reported as patched.
                if(StringUtils.equalsIgnoreCase(localMd5, gameInfo.getModulerMd5())) {
                    FeatureLog.i("FTPatch", "gameid = "+gameInfo.gid + "当前文件已经是最新文件");
                    callback.onPatchSuccess(gameInfo);
                    return;
                }

                if(RuntimeContext.sIsDebuggable) {
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, "start patch", Toast.LENGTH_SHORT);
                }

                // An empty path, or a patch path that lacks the name GameDownloadUtils.patchName
                // gives for this game, is rejected before any file is opened.
                if (StringUtils.isEmpty(oldFilePath) || StringUtils.isEmpty(patchPath) || !patchPath.contains(GameDownloadUtils.patchName(gameInfo))) {
                    String errMsg = "gameid = "+ gameInfo.getGid() +" patch onError" + " oldFilePath = " + oldFilePath + "  patchPath = " + patchPath
                            + " !patchPath.contains(GameDownloadUtils.getPatchName(gameInfo)) = " + (patchPath == null || !patchPath.contains(GameDownloadUtils.patchName(gameInfo)));
                    FeatureLog.i("FTPatch", errMsg);
                    callback.onPatchError(gameInfo, errMsg);
                    return;
                }
                // Resolved separately for pre-downloads, so the patched file lands where that
                // download mode expects it.
                String targetPath = DefaultTargetPathResolver.getInstance().getTargetPath(gameInfo);
                File oldFile = new File(oldFilePath);
                File patchFile = new File(patchPath);
                boolean oldFileExists = oldFile.exists();
                boolean patchFileExists = patchFile.exists();

                FeatureLog.i("FTPatch", "gameid = "+ gameInfo.getGid() +" oldFileExists = "+oldFileExists+"  patchFileExists = "+patchFileExists);
                if (oldFileExists && patchFileExists) {
                    try {
                        // Only a return value of 1 counts as a finished patch. Any other value
                        // skips this block and ends at the unknown-error branch below.
                        int result = BSPatch.patchFast(new File(oldFilePath), new File(targetPath), new File(patchPath), 0);
                        if (result == 1) {
                            // A patch that ran but produced bytes with the wrong md5 is treated as
                            // a failure.
                            boolean isQquals = YYFileUtils.checkFileMd5(new File(targetPath), gameInfo.getModulerMd5(), 0);
                            FeatureLog.i("FTPatch", "gameid = "+ gameInfo.getGid() +" patch md5  isQquals = "+isQquals);
                            if (isQquals) {
                                // success
                                if(RuntimeContext.sIsDebuggable) {
                                    ToastUtils.showToast(RuntimeContext.sApplicationContext, "gameid = "+ gameInfo.getGid() + "patch sucess", Toast.LENGTH_SHORT);
                                }
                                callback.onPatchSuccess(gameInfo);
                            } else {
                                // fail check error md5
                                if(RuntimeContext.sIsDebuggable) {
                                    ToastUtils.showToast(RuntimeContext.sApplicationContext, "gameid = "+ gameInfo.getGid() + "patch fail! md5 不正确", Toast.LENGTH_SHORT);
                                }
                                String errMsg = "gameid = "+ gameInfo.getGid() +" patch onError md5" + "  isQquals = "+false;
                                FeatureLog.i("FTPatch", errMsg);
                                // The mismatched output is removed, so a later run does not find
                                // it as a package.
                                YYFileUtils.delete(new File(targetPath));
                                callback.onPatchError(gameInfo, errMsg);
                            }
                            // Returning here keeps the unknown-error report below from firing as a
                            // second callback.
                            return;
                        }
                    } catch (IOException e) {
                        if(RuntimeContext.sIsDebuggable) {
                            ToastUtils.showToast(RuntimeContext.sApplicationContext, "gameid = "+ gameInfo.getGid() + " patch exception, 文件非patch文件？", Toast.LENGTH_SHORT);
                        }
                        String errMsg = "gameid = "+ gameInfo.getGid() +" patch exception = "+e;
                        FeatureLog.i("FTPatch", errMsg);
                        e.printStackTrace();
                        // IOException can come from patchFast or the md5 check; the partial target
                        // is deleted before reporting.
                        YYFileUtils.delete(new File(targetPath));
                        callback.onPatchError(gameInfo, errMsg);
                        return;
                    }

                    // Reached only when patchFast returned something other than 1.
                    String errMsg = "未知错误！";
                    YYFileUtils.delete(new File(targetPath));
                    callback.onPatchError(gameInfo, errMsg);
                } else {
                    // The message records which of the two input files is absent.
                    String errMsg = "gameid = "+ gameInfo.getGid() +" patch onError" + " !oldFileExists = " + !oldFileExists + "  !patchFileExists = " + !patchFileExists;
                    FeatureLog.i("FTPatch", errMsg);
                    callback.onPatchError(gameInfo, errMsg);
                }
            }
        });
    }
}
