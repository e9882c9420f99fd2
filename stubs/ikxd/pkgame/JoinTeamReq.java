// Stand-in for the protocol message ikxd.pkgame.JoinTeamReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

import java.util.List;

public final class JoinTeamReq {
    public String avatar;
    public String game_id;
    public long game_ver;
    public int team_template;
    public long invite_uid;
    public String nick;
    public long sex;
    public String team_id;
    public List<Integer> supported_tpls;

    public static final class Builder {
        private final JoinTeamReq m = new JoinTeamReq();
        public Builder avatar(String v) { m.avatar = v; return this; }
        public Builder game_id(String v) { m.game_id = v; return this; }
        public Builder game_ver(long v) { m.game_ver = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder invite_uid(long v) { m.invite_uid = v; return this; }
        public Builder nick(String v) { m.nick = v; return this; }
        public Builder sex(long v) { m.sex = v; return this; }
        public Builder team_id(String v) { m.team_id = v; return this; }
        public Builder supported_tpls(List<Integer> v) { m.supported_tpls = v; return this; }
        /**
         * Hands back the same instance the setters wrote, list uncopied; Wire's build() makes a
         * new immutable message each call.
         */
        public JoinTeamReq build() { return m; }
    }
}
