// Stand-in for the host app's image helpers (com.yy.base.utils): the image server's resize
// parameter for a square thumbnail.
package com.yy.base.utils;

public final class YYImageUtils {
    private YYImageUtils() {
    }

    public static String getThumbnailPostfix(int size) {
        return "?x-oss-process=image/resize,w_" + size + ",h_" + size;
    }
}
