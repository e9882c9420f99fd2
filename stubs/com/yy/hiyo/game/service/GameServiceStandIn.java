// Stand-in for the host app's game service (com.yy.hiyo.game.service), registered by the start:
// downloads a game's package from its URL with OkHttp into <files>/host_games/<gid>/<version> (a
// pre-download into the module's pre-download folder, which its clean-up empties), one at a time
// in the background, telling its state and progress on the game's download info (KVO), and
// refuses a package whose md5 is not the listed one;
// tells whether a game's package is there, and cancels a download.
package com.yy.hiyo.game.service;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.IQueueTaskExecutor;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GameServiceStandIn implements IGameService {
    private final OkHttpClient client = new OkHttpClient();
    private final IQueueTaskExecutor queue = YYTaskExecutor.createAQueueExcuter();
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();

    private static File gameDir(String gid) {
        return new File(RuntimeContext.sApplicationContext.getFilesDir(), "host_games/" + gid);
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
        return new File(gameDir(info.gid), String.valueOf(info.modulerVer)).length() > 0;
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
    }

    @Override
    public void downloadGame(final GameInfo info, final GameDownloadInfo.DownloadType type, int priority) {
        final GameDownloadInfo state = info.downloadInfo;
        state.gameId = info.gid;
        state.downloadType = type;
        cancelled.remove(info.gid);
        state.setState(GameDownloadInfo.DownloadState.downloading);
        queue.execute(() -> {
            File target = info.downloadInfo.isPreDownload
                    ? new File(com.yy.game.download.ifgame.DefaultTargetPathResolver.getInstance().getTargetPath(info))
                    : new File(gameDir(info.gid), info.modulerVer);
            target.getParentFile().mkdirs();
            boolean done = false;
            try (Response response = client.newCall(new Request.Builder().url(info.modulerUrl).build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(target)) {
                long total = response.body().contentLength();
                long got = 0;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0 && !cancelled.contains(info.gid)) {
                    out.write(buffer, 0, n);
                    got += n;
                    state.setProgress(got, total);
                }
                done = response.isSuccessful() && !cancelled.contains(info.gid);
                MLog.info("GameService", "downloaded %s (%s) to %s: %b", info.gid, type, target, done);
            } catch (Exception e) {
                MLog.error("GameService", "download %s failed: %s", info.gid, e);
            }
            // A package whose md5 is not the one the game lists is refused.
            if (done && !android.text.TextUtils.isEmpty(info.getModulerMd5()) && !com.yy.base.utils.YYFileUtils.checkFileMd5(target, info.getModulerMd5(), 0)) {
                MLog.error("GameService", "package of %s has a wrong md5", info.gid);
                done = false;
            }
            if (!done) {
                target.delete();
            }
            state.setState(done ? GameDownloadInfo.DownloadState.download_finish : GameDownloadInfo.DownloadState.download_fail);
            com.yy.framework.core.NotificationCenter.getGlobalInstance().notify(com.yy.framework.core.Notification.obtain(
                    done ? com.yy.appbase.notify.NotificationIdDef.GAME_DOWNLOAD_FINISH : com.yy.appbase.notify.NotificationIdDef.GAME_DOWNLOAD_ERROR, info));
        }, 0L);
    }
}
