// Stand-in for the host app's game service (com.yy.hiyo.game.service), registered by the start:
// downloads a game's package from its URL with OkHttp where the module reads it (its path helper
// GameDownloadUtils: <files>/games/<gid>/<gid>_<version>.pkg; a pre-download into the module's pre-download
// folder, which its clean-up empties), one at a time in the background, telling its state and
// progress on the game's download info (KVO), its start, end and cancel to the module's
// GameDownloadStat and a finished package to the module's version bookkeeping
// (GameVersionDownloadTask); an update of a package the device holds fetches the patch of the patch
// host (PatchUrlBuilder) and applies it (GamePatcher), else the whole package; a package whose md5
// is not the listed one is told failed (the module deletes a play's bad package on the load error);
// tells whether a game's package is there, and cancels a download.
package com.yy.hiyo.game.service;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.IQueueTaskExecutor;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.download.GamePathHelper;
import com.yy.game.download.forgame.GameDownloadStat;
import com.yy.game.download.ifgame.DefaultTargetPathResolver;
import com.yy.game.download.ifgame.GamePatcher;
import com.yy.game.download.ifgame.PatchCallback;
import com.yy.game.download.ifgame.PatchStatReporter;
import com.yy.game.download.ifgame.PatchUrlBuilder;
import com.yy.game.download.GameDownloadUtils;
import com.yy.game.download.version.GameVersion;
import com.yy.game.download.version.GameVersionDownloadTask;
import com.yy.hiyo.game.base.bean.BasicGameInfo;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GameServiceStandIn implements IGameService {
    private final OkHttpClient client = new OkHttpClient();
    private final IQueueTaskExecutor queue = YYTaskExecutor.createAQueueExcuter();
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();

    private static File gameDir(String gid) {
        return new File(GameDownloadUtils.gameRootDir(), gid);
    }

    @Override
    public boolean isExistGamePackage(String gid) {
        String[] files = gameDir(gid).list();
        return files != null && files.length > 0;
    }

    /** A game is valid to play once its package is here. */
    @Override
    public boolean isGameValid(GameInfo info) {
        return info != null && isExistGamePackage(info.gid);
    }

    @Override
    public boolean isGamePkgValid(GameInfo info) {
        return new File(GameDownloadUtils.downloadPath(info)).length() > 0;
    }

    @Override
    public int getGameDownloadType(GameInfo info) {
        return isExistGamePackage(info.gid) ? 2 : 1;
    }

    @Override
    public void deleteDownloadAndRest(GameInfo info) {
        File[] files = gameDir(info.gid).listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        info.downloadInfo.setState(GameDownloadInfo.DownloadState.download_not);
    }

    @Override
    public void cancelDownload(GameInfo info) {
        cancelled.add(info.gid);
        GameDownloadStat.reportCancel(RuntimeContext.sApplicationContext, info, getGameDownloadType(info));
    }

    @Override
    public void downloadGame(final GameInfo info, final GameDownloadInfo.DownloadType type, int priority) {
        final GameDownloadInfo state = info.downloadInfo;
        state.gameId = info.gid;
        state.downloadType = type;
        cancelled.remove(info.gid);
        state.setState(GameDownloadInfo.DownloadState.downloading);
        queue.execute(() -> {
            File target = new File(DefaultTargetPathResolver.getInstance().getTargetPath(info));
            target.getParentFile().mkdirs();
            boolean isNew = !isExistGamePackage(info.gid);
            long start = System.currentTimeMillis();
            GameDownloadStat.reportLoadStart(info.gid, type, state.isPreDownload);
            boolean done = patch(info, target) || fetch(info.modulerUrl, target, info);
            if (!done) {
                target.delete();
            }
            // A package whose md5 is not the one the game lists is refused; the file is left to the
            // module, whose load error of a play deletes it (GameFileValidator.checkGameModule).
            if (done && !android.text.TextUtils.isEmpty(info.getModulerMd5()) && !com.yy.base.utils.YYFileUtils.checkFileMd5(target, info.getModulerMd5(), 0)) {
                MLog.error("GameService", "package of %s has a wrong md5", info.gid);
                done = false;
            }
            if (done) {
                GameDownloadStat.reportLoadSuccess(info.gid, type, System.currentTimeMillis() - start, state.isPreDownload);
                if (!state.isPreDownload) {
                    new GameVersionDownloadTask(info.gid, info.modulerVer, info.getModulerMd5() == null ? "" : info.getModulerMd5(), info.isModuleGray(), isNew).run();
                }
            } else {
                GameDownloadStat.reportLoadFail(info.gid, type, System.currentTimeMillis() - start, state.isPreDownload);
            }
            state.setState(done ? GameDownloadInfo.DownloadState.download_finish : GameDownloadInfo.DownloadState.download_fail);
            com.yy.framework.core.NotificationCenter.getGlobalInstance().notify(com.yy.framework.core.Notification.obtain(
                    done ? com.yy.appbase.notify.NotificationIdDef.GAME_DOWNLOAD_FINISH : com.yy.appbase.notify.NotificationIdDef.GAME_DOWNLOAD_ERROR, info));
        }, 0L);
    }

    /** Fetches url into target, telling the progress on the game's download info. */
    private boolean fetch(String url, File target, GameInfo info) {
        boolean done = false;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(target)) {
            long total = response.body().contentLength();
            long got = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0 && !cancelled.contains(info.gid)) {
                out.write(buffer, 0, n);
                got += n;
                info.downloadInfo.setProgress(got, total);
            }
            done = response.isSuccessful() && !cancelled.contains(info.gid);
            MLog.info("GameService", "downloaded %s to %s: %b", url, target, done);
        } catch (Exception e) {
            MLog.error("GameService", "download %s failed: %s", url, e);
        }
        return done;
    }

    /** An update of the package the device holds, when a patch host is set: its patch applied to it. */
    private boolean patch(GameInfo info, File target) {
        String oldVersion = GameVersion.instance.getLocalVersion(info.gid);
        String oldPath = GamePathHelper.pkgPath(info);
        String url = PatchUrlBuilder.buildPatchUrl(info.gid, oldVersion, info.modulerVer);
        if (url.isEmpty() || oldVersion.isEmpty() || oldVersion.equals(info.modulerVer) || !new File(oldPath).exists()) {
            return false;
        }
        File patch = new File(target.getParent(), GameDownloadUtils.patchName(info));
        CompletableFuture<Boolean> patched = new CompletableFuture<>();
        if (!fetch(url, patch, info)) {
            PatchStatReporter.reportPatchStatError(url, "download");
            patched.complete(false);
        } else {
            long start = System.currentTimeMillis();
            new GamePatcher().patch(oldPath, info, patch.getPath(), new PatchCallback() {
                public void onPatchSuccess(BasicGameInfo gameInfo) {
                    PatchStatReporter.reportPatchPerf(String.valueOf(System.currentTimeMillis() - start));
                    PatchStatReporter.reportPatchStatSuccess(url);
                    patched.complete(true);
                }

                public void onPatchError(BasicGameInfo gameInfo, String errMsg) {
                    PatchStatReporter.reportPatchStatError(url, errMsg);
                    patched.complete(false);
                }
            });
        }
        boolean done = patched.join();
        patch.delete();
        return done;
    }
}
