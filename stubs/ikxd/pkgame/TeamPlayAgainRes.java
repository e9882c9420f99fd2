// Stand-in for the protocol message ikxd.pkgame.TeamPlayAgainRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

import java.util.Collections;
import java.util.List;

/** The sender alone, as captain in the seat it asked for, in a team named by the room. */
public final class TeamPlayAgainRes {
    public final String game_id, team_id;
    public final int team_template, player_number = 1;
    public final long heartbeat_interval_seconds = 15;
    public final boolean can_play = true;
    public final List<UserInfo> players;

    public TeamPlayAgainRes(TeamPlayAgainReq req) {
        game_id = req.game_id;
        team_template = req.team_template;
        team_id = req.room_id;
        players = Collections.singletonList(new UserInfo(AccountUtil.getUid(), true, req.seat_number));
    }
}
