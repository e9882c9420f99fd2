// Stand-in for the protocol message ikxd.pkgame.TeamPlayAgainRes (team game service). The server stand-in
// answers from the request and the teams it keeps (Teams).
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/** The sender, in the seat it asked for, in the team named by the room (made when new, the sender its captain). */
public final class TeamPlayAgainRes {
    public final String game_id, team_id;
    public final int team_template, player_number;
    public final long heartbeat_interval_seconds;
    public final boolean can_play;
    public final List<UserInfo> players;

    public TeamPlayAgainRes(TeamPlayAgainReq req) {
        Teams.Team team = Teams.get(req.room_id, req.game_id, req.team_template, 0);
        Teams.seat(team, AccountUtil.getUid(), req.seat_number);
        game_id = team.gameId;
        team_template = team.template;
        team_id = team.id;
        players = new ArrayList<>(team.players);
        player_number = players.size();
        can_play = !team.matching;
        heartbeat_interval_seconds = Teams.heartbeatSeconds;
    }
}
