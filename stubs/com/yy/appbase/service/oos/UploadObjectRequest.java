// Stand-in for the host app's object storage service (com.yy.appbase.service.oos): one upload, its
// key, local file and, once stored, its address.
package com.yy.appbase.service.oos;

public class UploadObjectRequest {
    public final String mKey;
    public final String mPath;
    public String mUrl;

    public UploadObjectRequest(String key, String path) {
        mKey = key;
        mPath = path;
    }
}
