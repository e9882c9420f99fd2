// Stand-in for the host app's friend (com.yy.appbase.kvo): who the friend is, where the friend was
// found (0 social network, 1 contacts, 2 nearby, 3 in-app), whether online, in a game or matching.
package com.yy.appbase.kvo;

public class FindFriend {
    public long uid;
    public String avatar;
    public String nick;
    public int sex;
    public long type;
    public boolean online, inGame, matching;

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

    public long getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isInGame() {
        return inGame;
    }

    public boolean isMatching() {
        return matching;
    }
}
