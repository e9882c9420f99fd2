// Stand-in for the BBS server's protocol enum (net.ihago.bbs.srv.mgr): where a post comes from.
package net.ihago.bbs.srv.mgr;

public enum SourceType {
    GAME_Source(1);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
