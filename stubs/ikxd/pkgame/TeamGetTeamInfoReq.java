// Stand-in for the protocol message ikxd.pkgame.TeamGetTeamInfoReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamGetTeamInfoReq {

    public static final class Builder {
        private final TeamGetTeamInfoReq m = new TeamGetTeamInfoReq();
        public TeamGetTeamInfoReq build() { return m; }
    }
}
