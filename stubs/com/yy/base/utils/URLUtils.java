// Stand-in for the host app's base library (com.yy.base.utils): rewrites a URL for the current
// domain; one domain here, so the URL is kept.
package com.yy.base.utils;

public final class URLUtils {
    private URLUtils() {
    }

    public static String replaceUrl(String url) {
        return url;
    }
}
