// Stand-in for the host app's image URL helpers (com.yy.base.utils): the image service's resize
// suffix appended to a picture URL.
package com.yy.base.utils;

public final class YYImageUtils {
    private YYImageUtils() {
    }

    public static String getThumbnailPostfix(int sizeDp) {
        int px = ResolutionUtils.dip2Px(sizeDp);
        return "?imageView2/1/w/" + px + "/h/" + px;
    }

    public static String getThumbnailPostfixPx(int width, int height, boolean crop) {
        return "?imageView2/" + (crop ? 1 : 2) + "/w/" + width + "/h/" + height;
    }
}
