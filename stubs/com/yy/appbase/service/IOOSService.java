// Stand-in for the host app's object-storage upload service (com.yy.appbase.service).
package com.yy.appbase.service;

import com.yy.appbase.service.oos.IUploadObjectCallBack;

public interface IOOSService extends IService {
    /** Uploads the local file under the object name; the callback gets the request with its URL. */
    void uploadFile(String objectName, String filePath, IUploadObjectCallBack callBack);
}
