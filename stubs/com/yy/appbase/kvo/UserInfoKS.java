// Stand-in for the host app's user info (com.yy.appbase.kvo): a user's uid and profile, observable
// through KVO.
package com.yy.appbase.kvo;

public class UserInfoKS extends com.yy.base.event.kvo.KvoSource {
    public long uid;
    public String avatar;
    public String nick;
    public int sex;
    /** The user's public number (shown id). */
    public long vid;
    public String birthday;
    public String lastLoginLocation;
    public String locationTude;
    public long hideLocation;
    public long firstLoginTime;
    public long lastLastLoginTime;

    public String getBirthday() {
        return birthday;
    }

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }
}
