// Stand-in for the protocol enum net.ihago.room.srv.follow.EPath: where a follow comes from.
package net.ihago.room.srv.follow;

public enum EPath {
    PATH_OLD_FRIENDS(1);

    private final int value;

    EPath(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
