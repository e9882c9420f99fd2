// Stand-in for the host app's base library (com.yy.base.utils): URL helpers.
package com.yy.base.utils;

import android.net.Uri;

public final class URLUtils {
    private URLUtils() {
    }

    public static String getDomainName(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The app's test/production host switch is not rebuilt: a URL stays as configured. */
    public static String replaceUrl(String url) {
        return url;
    }
}
