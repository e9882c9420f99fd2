// Stand-in for the host app's object-storage upload (com.yy.appbase.service.oos): one upload and
// the URL the object got.
package com.yy.appbase.service.oos;

public class UploadObjectRequest {
    public final String mObjectName;
    public final String mFilePath;
    public String mUrl;

    public UploadObjectRequest(String objectName, String filePath) {
        mObjectName = objectName;
        mFilePath = filePath;
    }
}
