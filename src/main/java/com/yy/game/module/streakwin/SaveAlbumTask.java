/*
 * Captures a view into a bitmap on a worker thread, saves it to the album under a timestamped
 * name, and reports the result on the main thread through the owner's notifyCallback. If capture
 * fails, only the per-call callback is told. Otherwise both the per-call callback and the owner's
 * stored callback get the same success or failure.
 */
package com.yy.game.module.streakwin;

import android.graphics.Bitmap;
import android.view.View;

import com.yy.base.imageloader.ViewImage;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.YYFileUtils;

class SaveAlbumTask implements Runnable {

    final View view;
    final StreakWinShare.ShareCallback callback;
    final StreakWinShare owner;

    SaveAlbumTask(StreakWinShare owner, View view, StreakWinShare.ShareCallback callback) {
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null bitmap means capture failed, and the early return skips both saving and the
        // owner's stored callback.
        final Bitmap bitmap = ViewImage.getViewBitmap(view);
        if (bitmap == null) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    owner.notifyCallback(callback, false);
                }
            });
            return;
        }
        final String storeDir = YYFileUtils.getYYTempDir();
        // The millisecond timestamp keeps successive saves from sharing a file name.
        String fileName = "winning_streak_" + System.currentTimeMillis() + ".png";
        final String savePath = ViewImage.saveImgToAlbum(bitmap, fileName, storeDir, Bitmap.CompressFormat.JPEG, true);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // An empty or missing save path counts as failure, so both callbacks get
                // onShareFailed.
                if (!FP.empty(savePath)) {
                    owner.notifyCallback(callback, true);
                    owner.notifyCallback(owner.callback, true);
                } else {
                    owner.notifyCallback(callback, false);
                    owner.notifyCallback(owner.callback, false);
                }
            }
        });
    }
}
