// Stand-in for the protocol message ikxd.pkgame.TeamMatchReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

public final class TeamMatchReq {
    public String team_id;
    public String game_id;
    public int team_template;
    public boolean b_start;
    public boolean is_gold;

    public static final class Builder {
        private final TeamMatchReq m = new TeamMatchReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public Builder game_id(String v) { m.game_id = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder b_start(boolean v) { m.b_start = v; return this; }
        public Builder is_gold(boolean v) { m.is_gold = v; return this; }
        public TeamMatchReq build() { return m; }
    }
}
