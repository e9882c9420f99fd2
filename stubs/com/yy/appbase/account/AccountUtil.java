// Stand-in for the host app's account helper (com.yy.appbase.account): sign-in is not rebuilt, so
// no user is signed in and the uid is 0.
package com.yy.appbase.account;

public final class AccountUtil {
    private AccountUtil() {
    }

    public static long getUid() {
        return 0L;
    }
}
