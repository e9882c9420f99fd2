// Stand-in for the protocol message ikxd.pkgame.TeamGetGameInfoReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamGetGameInfoReq {

    public static final class Builder {
        private final TeamGetGameInfoReq m = new TeamGetGameInfoReq();
        public TeamGetGameInfoReq build() { return m; }
    }
}
