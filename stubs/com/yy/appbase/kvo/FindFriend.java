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

    /** A friend from the friends list of the API gateway. */
    public static FindFriend transform(ikxd.apigateway.UserInfo user) {
        FindFriend friend = new FindFriend();
        friend.uid = user.uid;
        friend.avatar = user.avatar;
        friend.nick = user.nick;
        friend.sex = user.sex;
        friend.type = user.type;
        friend.online = user.online;
        friend.inGame = user.in_game;
        friend.matching = user.matching;
        return friend;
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
