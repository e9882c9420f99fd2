// Stand-in for the host app's base library: a user's login times.
package com.yy.appbase.data;

public class UserExtraInfo {
    public long firstLoginTime;
    public long lastLoginTime;

    public long getFirstLoginTime() {
        return firstLoginTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
