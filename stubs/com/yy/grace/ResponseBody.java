// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: a response body.
package com.yy.grace;

import java.io.IOException;

public class ResponseBody {
    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public void close() {
        body.close();
    }
}
