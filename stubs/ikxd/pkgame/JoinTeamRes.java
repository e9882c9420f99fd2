// Stand-in for the protocol message ikxd.pkgame.JoinTeamRes (team game service). The server stand-in
// answers from the request and the teams it keeps (Teams).
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/** The sender takes a free seat in the team (one the server has not seen has the inviter as captain in seat 0). */
public final class JoinTeamRes {
    public final String game_id, team_id;
    public final int team_template, player_number;
    public final long heartbeat_interval_seconds;
    public final boolean can_play;
    public final List<UserInfo> players;

    public JoinTeamRes(JoinTeamReq req) {
        Teams.Team team = Teams.get(req.team_id, req.game_id, req.team_template, req.invite_uid);
        Teams.seat(team, AccountUtil.getUid(), 0);
        game_id = team.gameId;
        team_template = team.template;
        team_id = team.id;
        players = new ArrayList<>(team.players);
        player_number = players.size();
        can_play = !team.matching;
        heartbeat_interval_seconds = Teams.heartbeatSeconds;
    }
}
