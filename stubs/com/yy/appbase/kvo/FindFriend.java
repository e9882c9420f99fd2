// Stand-in for the host app's friend bean (com.yy.appbase.kvo): a friend and what they are doing.
package com.yy.appbase.kvo;

public class FindFriend extends com.yy.base.event.kvo.KvoSource {
    public long uid;
    public String nick;
    public String avatar;
    public boolean online, inGame, matching;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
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
