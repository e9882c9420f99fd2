// Stand-in for the protocol message ikxd.pkgame.ImInviteCreateTeamRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
import java.util.UUID;

public final class ImInviteCreateTeamRes {
    public final String game_id, team_id;
    public final int team_template;

    public ImInviteCreateTeamRes(ImInviteCreateTeamReq req) {
        game_id = req.game_id;
        team_template = req.team_template;
        team_id = UUID.randomUUID().toString();
    }
}
