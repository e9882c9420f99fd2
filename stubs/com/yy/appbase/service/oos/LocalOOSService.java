// Stand-in for the host app's object storage: there is no storage server, so an upload copies the
// file under the object name into the app's files ("oos/") and answers its file URL; a file that
// cannot be read fails with code 1. Runs on a worker thread.
package com.yy.appbase.service.oos;

import android.content.Context;

import com.yy.appbase.service.IOOSService;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LocalOOSService implements IOOSService {
    private final File root;

    public LocalOOSService(Context context) {
        root = new File(context.getFilesDir(), "oos");
    }

    @Override
    public void uploadFile(String objectName, String filePath, IUploadObjectCallBack callBack) {
        YYTaskExecutor.execute(() -> {
            UploadObjectRequest request = new UploadObjectRequest(objectName, filePath);
            try {
                File target = new File(root, objectName);
                target.getParentFile().mkdirs();
                Files.copy(new File(filePath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.mUrl = target.toURI().toString();
                callBack.onSuccess(request);
            } catch (IOException | RuntimeException e) {
                callBack.onFailure(request, 1, e);
            }
        });
    }
}
