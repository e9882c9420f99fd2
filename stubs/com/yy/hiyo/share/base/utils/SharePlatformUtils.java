// Stand-in for the host app's share module (com.yy.hiyo.share.base.utils): the icon of a share
// channel. The host's channel art and names are not here, so every channel shows the system share
// icon and the system's "unknown" name.
package com.yy.hiyo.share.base.utils;

public final class SharePlatformUtils {
    private SharePlatformUtils() {
    }

    public static int getIconResId(int channelId) {
        return android.R.drawable.ic_menu_share;
    }

    public static int getNameResId(int channelId) {
        return android.R.string.unknownName;
    }
}
