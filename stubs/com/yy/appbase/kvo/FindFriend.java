// Stand-in for the host app's friend (com.yy.appbase.kvo): where the friend was found (0 social
// network, 1 contacts, 2 nearby, 3 in-app) and whether the friend is online.
package com.yy.appbase.kvo;

public class FindFriend {
    public long type;
    public boolean online;

    public long getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }
}
