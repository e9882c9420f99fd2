// Stand-in for the host app's user bean (com.yy.appbase.data): a user's nick and avatar.
package com.yy.appbase.data;

public class UserInfoBean {
    private long uid;
    private String nick;
    private String avatar;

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
}
