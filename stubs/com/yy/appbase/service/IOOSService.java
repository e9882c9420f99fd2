// Stand-in for the host app's object storage service (com.yy.appbase.service): uploads a local file
// under a key and tells the callback the file's address.
package com.yy.appbase.service;

import com.yy.appbase.service.oos.IUploadObjectCallBack;

public interface IOOSService extends IService {
    void uploadFile(String key, String path, IUploadObjectCallBack callBack);
}
