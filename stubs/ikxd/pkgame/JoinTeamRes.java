// Stand-in for the protocol message ikxd.pkgame.JoinTeamRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

import java.util.Arrays;
import java.util.List;

/** The inviter is the captain in seat 0, the sender takes seat 1. */
public final class JoinTeamRes {
    public final String game_id, team_id;
    public final int team_template, player_number = 2;
    public final long heartbeat_interval_seconds = 15;
    public final boolean can_play = true;
    public final List<UserInfo> players;

    public JoinTeamRes(JoinTeamReq req) {
        game_id = req.game_id;
        team_template = req.team_template;
        team_id = req.team_id;
        players = Arrays.asList(new UserInfo(req.invite_uid, true, 0), new UserInfo(AccountUtil.getUid(), false, 1));
    }
}
