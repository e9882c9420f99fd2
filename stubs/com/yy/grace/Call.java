// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: runs a request on a
// client derived from the shared one (same dispatcher, so its calls can be found and cancelled).
package com.yy.grace;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class Call<T> {
    private final okhttp3.Call call;

    Call(Grace grace, Request<T> request) {
        call = grace.client.newBuilder()
                .connectTimeout(request.connectMillis, TimeUnit.MILLISECONDS)
                .readTimeout(request.readMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(request.writeMillis, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request.request);
    }

    public void cancel() {
        call.cancel();
    }

    /** The body is handed over as a ResponseBody. */
    @SuppressWarnings("unchecked")
    public void enqueue(final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                T body = response.body() == null ? null : (T) new ResponseBody(response.body());
                callback.onResponse(Call.this, new Response<>(response, body));
            }
        });
    }
}
