// Stand-in for the host app's avatar helper (com.yy.appbase.ui.utils): the placeholder avatar for
// a sex (0 female, otherwise male).
package com.yy.appbase.ui.utils;

import com.yy.appbase.R;

public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static int getDefaultAvatar(int sex) {
        return sex == 0 ? R.drawable.appbase_avatar_female : R.drawable.appbase_avatar_male;
    }
}
