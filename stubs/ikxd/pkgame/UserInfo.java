// Stand-in for the protocol message ikxd.pkgame.UserInfo (team game service): one team member.
package ikxd.pkgame;
public final class UserInfo {
    public final long uid;
    public final boolean b_captain;
    public final int seat_number;

    public UserInfo(long uid, boolean captain, int seat) {
        this.uid = uid;
        this.b_captain = captain;
        this.seat_number = seat;
    }
}
