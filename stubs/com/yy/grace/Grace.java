// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: makes calls.
package com.yy.grace;

import okhttp3.OkHttpClient;

public class Grace {
    final OkHttpClient client;

    public Grace(OkHttpClient client) {
        this.client = client;
    }

    public <T> Call<T> newCall(Request<T> request) {
        return new Call<>(this, request);
    }
}
