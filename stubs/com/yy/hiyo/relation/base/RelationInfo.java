// Stand-in for the host app's relation module: this user's relation to another uid.
package com.yy.hiyo.relation.base;

public class RelationInfo {
    private final long uid;
    private boolean followed;

    public RelationInfo(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
