// Stand-in for the protocol message ikxd.pkgame.ImCancelCreateTeamReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class ImCancelCreateTeamReq {
    public String team_id;
    public long target_uid;

    public static final class Builder {
        private final ImCancelCreateTeamReq m = new ImCancelCreateTeamReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public Builder target_uid(long v) { m.target_uid = v; return this; }
        public ImCancelCreateTeamReq build() { return m; }
    }
}
