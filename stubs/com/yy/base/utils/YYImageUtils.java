// Stand-in for the host app's image helper (com.yy.base.utils): the image CDN's thumbnail suffix;
// there is no image CDN here, so images are loaded at full size.
package com.yy.base.utils;

public final class YYImageUtils {
    private YYImageUtils() {
    }

    public static String getThumbnailPostfix(int size) {
        return "";
    }

    public static String getThumbnailPostfixPx(int width, int height, boolean crop) {
        return "";
    }
}
