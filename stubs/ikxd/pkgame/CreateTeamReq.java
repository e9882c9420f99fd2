// Stand-in for the protocol message ikxd.pkgame.CreateTeamReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

import java.util.List;

/**
 * build() returns the instance the setters filled, list as passed; Wire builds a new immutable
 * message, copying supported_tpls.
 */
public final class CreateTeamReq {
    public String game_id;
    public int team_template;
    public String nick;
    public long sex;
    public boolean is_gold;
    public long from_type;
    public long game_ver;
    public String avatar;
    public List<Integer> supported_tpls;

    public static final class Builder {
        private final CreateTeamReq m = new CreateTeamReq();
        public Builder game_id(String v) { m.game_id = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder nick(String v) { m.nick = v; return this; }
        public Builder sex(long v) { m.sex = v; return this; }
        public Builder is_gold(boolean v) { m.is_gold = v; return this; }
        public Builder from_type(long v) { m.from_type = v; return this; }
        public Builder game_ver(long v) { m.game_ver = v; return this; }
        public Builder avatar(String v) { m.avatar = v; return this; }
        public Builder supported_tpls(List<Integer> v) { m.supported_tpls = v; return this; }
        public CreateTeamReq build() { return m; }
    }
}
