// Stand-in for the protocol message ikxd.pkgame.TeamChangeTemplateReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamChangeTemplateReq {
    public String team_id;
    public int target_template;

    public static final class Builder {
        private final TeamChangeTemplateReq m = new TeamChangeTemplateReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public Builder target_template(int v) { m.target_template = v; return this; }
        public TeamChangeTemplateReq build() { return m; }
    }
}
