// Stand-in for the host app's user profile bean (com.yy.appbase.data): nick, sex and avatar.
package com.yy.appbase.data;

public class UserInfoBean {
    private String nick, avatar;
    private int sex;

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }
}
