// Stand-in for the host app's account library (com.yy.appbase.account): sign-in is not rebuilt; the
// register time is what the start (or a test) sets.
package com.yy.appbase.account;

import com.yy.base.utils.TimeUtils;

public class AccountUtil {
    public static volatile long registerTime;

    public static boolean isTodayRegister() {
        return registerTime > 0 && TimeUtils.isSameDay(registerTime, System.currentTimeMillis());
    }
}
