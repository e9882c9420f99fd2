// Stand-in for the host app's network library (com.yy.base.okhttp): the app's one HTTP client
// (Grace, over OkHttp 3.14), shared by everything that goes through the app's network stack.
package com.yy.base.okhttp;

import com.yy.grace.Grace;

import okhttp3.OkHttpClient;

public final class GraceUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Grace GRACE = new Grace(CLIENT);

    private GraceUtil() {
    }

    public static Grace getGrace() {
        return GRACE;
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
