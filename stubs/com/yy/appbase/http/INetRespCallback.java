// Stand-in for the host app's HTTP helper (com.yy.appbase.http): the answer to one request, the
// body parsed into the envelope with the data type the callback names.
package com.yy.appbase.http;

import okhttp3.Call;

public interface INetRespCallback<T> {
    void onError(Call call, Exception e, int id);

    void onResponse(String response, BaseResponseBean<T> res, int id);
}
