// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: a response, its body
// and the raw response under it.
package com.yy.grace;

public class Response<T> {
    private final okhttp3.Response raw;
    private final T body;

    Response(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public T body() {
        return body;
    }

    public int code() {
        return raw.code();
    }

    public Raw raw() {
        return new Raw(raw);
    }

    public static class Raw {
        private final okhttp3.Response response;

        Raw(okhttp3.Response response) {
            this.response = response;
        }

        public String headersToString() {
            return response.headers().toString();
        }
    }
}
