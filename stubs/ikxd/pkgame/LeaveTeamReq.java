// Stand-in for the protocol message ikxd.pkgame.LeaveTeamReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class LeaveTeamReq {
    public String team_id;

    public static final class Builder {
        private final LeaveTeamReq m = new LeaveTeamReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public LeaveTeamReq build() { return m; }
    }
}
