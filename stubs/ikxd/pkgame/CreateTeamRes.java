// Stand-in for the protocol message ikxd.pkgame.CreateTeamRes (team game service). The server stand-in
// answers from the request and the teams it keeps (Teams).
package ikxd.pkgame;

/** A new team of the sender, its captain. */
public final class CreateTeamRes {
    public final String game_id, team_id;
    public final int team_template, player_number;
    public final long heartbeat_interval_seconds;

    public CreateTeamRes(CreateTeamReq req) {
        game_id = req.game_id;
        team_template = req.team_template;
        Teams.Team team = Teams.create(req.game_id, req.team_template);
        team_id = team.id;
        player_number = team.players.size();
        heartbeat_interval_seconds = Teams.heartbeatSeconds;
    }
}
