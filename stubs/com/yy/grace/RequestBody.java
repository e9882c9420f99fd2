// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: a request body.
package com.yy.grace;

public final class RequestBody {
    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType type, byte[] data) {
        return new RequestBody(okhttp3.RequestBody.create(type == null ? null : type.type, data));
    }
}
