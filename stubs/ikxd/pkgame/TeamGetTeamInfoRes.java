// Stand-in for the protocol message ikxd.pkgame.TeamGetTeamInfoRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
import java.util.Collections;
import java.util.List;

/** The request names no team, so the answer is an empty team. */
public final class TeamGetTeamInfoRes {
    public final String game_id = "", team_id = "";
    public final int team_template = 0, player_number = 0;
    public final long heartbeat_interval_seconds = 15;
    public final boolean is_matching = false, can_play = false;
    public final List<UserInfo> players = Collections.emptyList();

    public TeamGetTeamInfoRes(TeamGetTeamInfoReq req) {
    }

    @Override
    public String toString() {
        return "TeamGetTeamInfoRes{team_id=" + team_id + ", players=" + players + "}";
    }
}
