// Stand-in for the protocol message ikxd.pkgame.TeamHeartbeatReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamHeartbeatReq {
    public String team_id;

    public static final class Builder {
        private final TeamHeartbeatReq m = new TeamHeartbeatReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public TeamHeartbeatReq build() { return m; }
    }
}
