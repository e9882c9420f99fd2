// Stand-in for the protocol message ikxd.pkgame.TeamPlayAgainReq (team game service): the fields the
// client sets, with its builder.
package ikxd.pkgame;

import java.util.List;

public final class TeamPlayAgainReq {
    public String game_id;
    public String avatar;
    public int team_template;
    public String nick;
    public String room_id;
    public int seat_number;
    public long sex;
    public long game_ver;
    public List<Integer> supported_tpls;

    public static final class Builder {
        private final TeamPlayAgainReq m = new TeamPlayAgainReq();
        public Builder game_id(String v) { m.game_id = v; return this; }
        public Builder avatar(String v) { m.avatar = v; return this; }
        public Builder team_template(int v) { m.team_template = v; return this; }
        public Builder nick(String v) { m.nick = v; return this; }
        public Builder room_id(String v) { m.room_id = v; return this; }
        public Builder seat_number(int v) { m.seat_number = v; return this; }
        public Builder sex(long v) { m.sex = v; return this; }
        public Builder game_ver(long v) { m.game_ver = v; return this; }
        public Builder supported_tpls(List<Integer> v) { m.supported_tpls = v; return this; }
        /**
         * Returns the instance the setters changed, keeping the list as given; Wire's build()
         * makes a new message with an immutable copy.
         */
        public TeamPlayAgainReq build() { return m; }
    }
}
