// Stand-in for the host app's follow helpers (com.yy.hiyo.relation.base.follow): the follow path
// (statistics entry) of an entry type.
package com.yy.hiyo.relation.base.follow;

public final class FollowerUtils {
    public static final FollowerUtils INSTANCE = new FollowerUtils();

    /** The entry type is the path's number; 0 when it is not a number. */
    public int enterType2ePath(String enterType) {
        try {
            return Integer.parseInt(enterType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
