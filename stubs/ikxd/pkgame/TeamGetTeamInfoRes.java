// Stand-in for the protocol message ikxd.pkgame.TeamGetTeamInfoRes (team game service). The server stand-in
// answers from the teams it keeps (Teams).
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/** The team the sender plays in; an empty team when it is in none. */
public final class TeamGetTeamInfoRes {
    public final String game_id, team_id;
    public final int team_template, player_number;
    public final long heartbeat_interval_seconds;
    public final boolean is_matching, can_play;
    public final List<UserInfo> players;

    public TeamGetTeamInfoRes(TeamGetTeamInfoReq req) {
        Teams.Team team = Teams.of(AccountUtil.getUid());
        game_id = team == null ? "" : team.gameId;
        team_id = team == null ? "" : team.id;
        team_template = team == null ? 0 : team.template;
        players = team == null ? new ArrayList<>() : new ArrayList<>(team.players);
        player_number = players.size();
        is_matching = team != null && team.matching;
        can_play = team != null && !team.matching;
        heartbeat_interval_seconds = Teams.heartbeatSeconds;
    }

    @Override
    public String toString() {
        return "TeamGetTeamInfoRes{team_id=" + team_id + ", players=" + players + "}";
    }
}
