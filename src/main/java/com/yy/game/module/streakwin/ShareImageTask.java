/*
 * Renders a view to a PNG in the temp directory on a worker thread. If the file is written, the
 * task builds a system-share ShareData with the image path and the given text and passes it to the
 * owner's share service on the given channel. The share call and every success or failure report
 * run on the main thread. Every outcome ends with the owner's stored callback being notified.
 */
package com.yy.game.module.streakwin;

import android.graphics.Bitmap;
import android.view.View;

import com.yy.base.imageloader.ViewImage;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.FileUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.socialplatformbase.data.ShareData;

import java.io.File;

class ShareImageTask implements Runnable {

    final View view;
    final String text;
    final int channel;
    final StreakWinShare owner;

    ShareImageTask(StreakWinShare owner, View view, String text, int channel) {
        this.owner = owner;
        this.view = view;
        this.text = text;
        this.channel = channel;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ViewImage.getViewBitmap(view);
        if (bitmap == null) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    owner.notifyCallback(owner.callback, false);
                }
            });
            return;
        }
        final String storeDir = YYFileUtils.getYYTempDir();
        // The fixed name means each share reuses one file. Deleting it first removes the previous
        // image before the new bitmap is written.
        String fileName = "viewimage.png";
        FileUtils.delete(storeDir + File.separator + fileName);
        final String savePath = ViewImage.saveImgToLocal(bitmap, fileName, storeDir, Bitmap.CompressFormat.PNG);
        if (!FP.empty(savePath)) {
            final String imagePath = savePath;
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ShareData.Builder builder = ShareData.builder();
                    builder.to(1);
                    builder.type(1);
                    builder.imgPath(imagePath);
                    builder.text(text);
                    builder.systemShare(true);
                    owner.shareService.share(channel, builder.build());
                    // Success is reported straight after share is called. The outcome of the share
                    // itself is not checked here.
                    owner.notifyCallback(owner.callback, true);
                }
            });
        } else {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    owner.notifyCallback(owner.callback, false);
                }
            });
        }
    }
}
