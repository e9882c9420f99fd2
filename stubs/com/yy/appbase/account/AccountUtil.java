// Stand-in for the host app's account (com.yy.appbase.account): the uid of the signed-in user,
// kept by the sign-in stand-in in the local settings; 0 when nobody is signed in.
package com.yy.appbase.account;

import com.yy.base.utils.SettingFlags;

public final class AccountUtil {
    private AccountUtil() {
    }

    public static long getUid() {
        return SettingFlags.getLongValue("account_uid", 0L);
    }

    /** Sign-in stand-in: the user now signed in. */
    public static void setUid(long uid) {
        SettingFlags.setLongValue("account_uid", uid);
    }
}
