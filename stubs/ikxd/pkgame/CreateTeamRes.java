// Stand-in for the protocol message ikxd.pkgame.CreateTeamRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
import java.util.UUID;

public final class CreateTeamRes {
    public final String game_id, team_id;
    public final int team_template, player_number = 1;
    public final long heartbeat_interval_seconds = 15;

    public CreateTeamRes(CreateTeamReq req) {
        game_id = req.game_id;
        team_template = req.team_template;
        team_id = UUID.randomUUID().toString();
    }
}
