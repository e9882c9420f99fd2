// Stand-in for the host app's object storage service (com.yy.appbase.service.oos): the upload's result.
package com.yy.appbase.service.oos;

public interface IUploadObjectCallBack {
    void onSuccess(UploadObjectRequest request);

    void onFailure(UploadObjectRequest request, int errCode, Exception ex);
}
