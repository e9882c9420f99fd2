// Stand-in for the protocol message ikxd.pkgame.TeamMatchCancelReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamMatchCancelReq {
    public String team_id;

    public static final class Builder {
        private final TeamMatchCancelReq m = new TeamMatchCancelReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public TeamMatchCancelReq build() { return m; }
    }
}
