// Stand-in for the host app's base library (com.yy.base.utils): URL helpers; replaceUrl rewrites a
// URL for the current domain, one domain here, so the URL is kept.
package com.yy.base.utils;

import android.net.Uri;

public final class URLUtils {
    private URLUtils() {
    }

    public static String replaceUrl(String url) {
        return url;
    }

    public static String getDomainName(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
