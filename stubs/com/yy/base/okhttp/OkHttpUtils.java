// Stand-in for the host app's network library (com.yy.base.okhttp): the default HTTP client, the
// same one the app's network stack shares.
package com.yy.base.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {
    private static final OkHttpUtils DEFAULT = new OkHttpUtils();

    public static OkHttpUtils getDefault() {
        return DEFAULT;
    }

    public OkHttpClient getOkHttpClient() {
        return GraceUtil.getOkHttpClient();
    }
}
