// Stand-in for the host app's object-storage upload (com.yy.appbase.service.oos): the upload result.
package com.yy.appbase.service.oos;

public interface IUploadObjectCallBack {
    void onSuccess(UploadObjectRequest request);

    void onFailure(UploadObjectRequest request, int errorCode, Exception exception);
}
