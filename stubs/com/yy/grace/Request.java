// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: a request with its own
// timeouts and tag.
package com.yy.grace;

import com.yy.grace.networkinterceptor.BizScenc;

import java.util.concurrent.TimeUnit;

public class Request<T> {
    final okhttp3.Request request;
    final long connectMillis;
    final long readMillis;
    final long writeMillis;

    Request(Builder<T> b) {
        request = b.builder.build();
        connectMillis = b.connectMillis;
        readMillis = b.readMillis;
        writeMillis = b.writeMillis;
    }

    public static class Builder<T> {
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        long connectMillis = 10_000;
        long readMillis = 10_000;
        long writeMillis = 10_000;
        BizScenc group;

        public Builder<T> url(String url) {
            builder.url(url);
            return this;
        }

        public Builder<T> connectTimeout(long time, TimeUnit unit) {
            connectMillis = unit.toMillis(time);
            return this;
        }

        public Builder<T> readTimeout(long time, TimeUnit unit) {
            readMillis = unit.toMillis(time);
            return this;
        }

        public Builder<T> writeTimeout(long time, TimeUnit unit) {
            writeMillis = unit.toMillis(time);
            return this;
        }

        public Builder<T> tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public Builder<T> header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder<T> get() {
            builder.get();
            return this;
        }

        public Builder<T> post(RequestBody body) {
            builder.post(orEmpty(body));
            return this;
        }

        public Builder<T> put(RequestBody body) {
            builder.put(orEmpty(body));
            return this;
        }

        public Builder<T> patch(RequestBody body) {
            builder.patch(orEmpty(body));
            return this;
        }

        public Builder<T> delete(RequestBody body) {
            builder.delete(body.body);
            return this;
        }

        public Builder<T> delete() {
            builder.delete();
            return this;
        }

        public Builder<T> group(BizScenc group) {
            this.group = group;
            return this;
        }

        public Request<T> build() {
            return new Request<>(this);
        }

        private static okhttp3.RequestBody orEmpty(RequestBody body) {
            return body != null ? body.body : okhttp3.RequestBody.create(null, new byte[0]);
        }
    }
}
