// Stand-in for the host app's avatar helpers (com.yy.appbase.ui.utils): the placeholder avatar for
// a sex (1 is one sex, anything else the other).
package com.yy.appbase.ui.utils;

public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static int getDefaultAvatar(int sex) {
        return sex == 1 ? android.R.drawable.ic_menu_myplaces : android.R.drawable.ic_menu_gallery;
    }
}
