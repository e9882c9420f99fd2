// Stand-in for the host app's HTTP headers (com.yy.appbase.http). Sign-in is not rebuilt: the
// auth token is the "auth_token" setting of the "account" preferences, null when signed out.
package com.yy.appbase.http;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public final class CommonHttpHeader {
    public static String getAuthToken() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE)
                .getString("auth_token", null);
    }
}
