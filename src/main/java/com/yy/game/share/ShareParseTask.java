/*
 * Runnable that turns the share JSON into CommonShareData off the main thread and copies a local
 * image to a temp file. It then posts the result to the controller's showShareDialog on the main
 * thread.
 */
package com.yy.game.share;

import com.yy.base.featurelog.FeatureLog;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.base.utils.filestorage.FileStorageUtils;
import com.yy.base.utils.json.JsonParser;

import java.io.File;
import java.io.IOException;

class ShareParseTask implements Runnable {
    final CommonShareController controller;
    final String shareJson;

    ShareParseTask(CommonShareController controller, String shareJson) {
        this.controller = controller;
        this.shareJson = shareJson;
    }

    @Override
    public void run() {
        // A parse failure gives null and ends the task, so no dialog appears.
        final CommonShareData data = JsonParser.parseJsonTye(shareJson, CommonShareData.class);
        if (data == null) {
            FeatureLog.i("FTSHARECommon", "parse share data error.");
            return;
        }

        String imageUrl = data.getImageUrl();
        // Any path not starting with "http" (which also covers https) is treated as a local file
        // and copied. Every share writes the same shareTmp.png and replaces the previous one.
        if (StringUtils.isNotEmpty(imageUrl) && !imageUrl.startsWith("http")) {
            String tmpPath = FileStorageUtils.getInstance().getTempDir() + File.separator + "shareTmp.png";
            IOException exception = null;
            try {
                YYFileUtils.copy(new File(imageUrl), new File(tmpPath));
                data.setImageUrl(tmpPath);
            } catch (IOException ex) {
                ex.printStackTrace();
                exception = ex;
            }
            MLog.info("CommonShareController", "exception:%b ,copy %s to %s", exception != null, imageUrl, tmpPath);
        }

        // showShareDialog drives UI, so it has to run on the main thread.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                controller.showShareDialog(data);
            }
        });
    }
}
