// Stand-in for the protocol message ikxd.pkgame.TeamImInviteAcceptReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

import java.util.List;

public final class TeamImInviteAcceptReq {
    public String team_id;
    public boolean accept;
    public long invite_uid;
    public int team_template;
    public long game_ver;
    public List<Integer> supported_tpls;

    public static final class Builder {
        private final TeamImInviteAcceptReq m = new TeamImInviteAcceptReq();
        public Builder team_id(String v) { m.team_id = v; return this; }
        public Builder accept(boolean v) { m.accept = v; return this; }
        public Builder invite_uid(long v) { m.invite_uid = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder game_ver(long v) { m.game_ver = v; return this; }
        public Builder supported_tpls(List<Integer> v) { m.supported_tpls = v; return this; }
        /**
         * Returns the filled instance, supported_tpls uncopied; Wire's build() creates a new
         * immutable message instead.
         */
        public TeamImInviteAcceptReq build() { return m; }
    }
}
