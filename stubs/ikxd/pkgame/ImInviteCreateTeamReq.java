// Stand-in for the protocol message ikxd.pkgame.ImInviteCreateTeamReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

import java.util.List;

public final class ImInviteCreateTeamReq {
    public String game_id;
    public int team_template;
    public String nick;
    public long sex;
    public String avatar;
    public long target_uid;
    public List<Integer> supported_tpls;
    public long game_ver;

    public static final class Builder {
        private final ImInviteCreateTeamReq m = new ImInviteCreateTeamReq();
        public Builder game_id(String v) { m.game_id = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder nick(String v) { m.nick = v; return this; }
        public Builder sex(long v) { m.sex = v; return this; }
        public Builder avatar(String v) { m.avatar = v; return this; }
        public Builder target_uid(long v) { m.target_uid = v; return this; }
        public Builder supported_tpls(List<Integer> v) { m.supported_tpls = v; return this; }
        public Builder game_ver(long v) { m.game_ver = v; return this; }
        /**
         * Gives back the filled instance with supported_tpls as passed; Wire builds a fresh
         * immutable message with a list copy.
         */
        public ImInviteCreateTeamReq build() { return m; }
    }
}
