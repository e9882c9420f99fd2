// Stand-in for the host app's sign-in (not rebuilt): nobody signs in here, so the uid stays 0.
package com.yy.appbase.account;

public final class AccountUtil {
    private static volatile long uid;

    private AccountUtil() {
    }

    public static long getUid() {
        return uid;
    }
}
