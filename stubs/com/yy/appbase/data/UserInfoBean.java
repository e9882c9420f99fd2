// Stand-in for the host app's user bean (com.yy.appbase.data): one user's public profile.
package com.yy.appbase.data;

public class UserInfoBean {
    public long uid;
    public String nick;
    public String avatar;
    public int sex;
    public String birthday;
    /** The pictures of the user's album. */
    public java.util.List<String> album;

    public UserInfoBean() {
    }

    public UserInfoBean(long uid, String nick, String avatar) {
        this.uid = uid;
        this.nick = nick;
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }
}
