// Stand-in for the host app's object storage server (com.yy.appbase.service.oos): no storage server
// here, so an upload answers from what it was sent: a file that exists is "stored" at its own file
// address under the key; a missing file fails (code 1).
package com.yy.appbase.service.oos;

import android.net.Uri;

import com.yy.appbase.service.IOOSService;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalOOSService implements IOOSService {
    @Override
    public void uploadFile(String key, String path, IUploadObjectCallBack callBack) {
        YYTaskExecutor.execute(() -> {
            UploadObjectRequest request = new UploadObjectRequest(key, path);
            File file = new File(path);
            if (file.isFile()) {
                request.mUrl = Uri.fromFile(file).buildUpon().fragment(key).build().toString();
                callBack.onSuccess(request);
            } else {
                callBack.onFailure(request, 1, new FileNotFoundException(path));
            }
        });
    }
}
