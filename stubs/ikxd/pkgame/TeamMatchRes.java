// Stand-in for the protocol message ikxd.pkgame.TeamMatchRes (team game service). The server stand-in
// answers from the request: the team (Teams) starts or stops matching.
package ikxd.pkgame;
public final class TeamMatchRes {
    public final boolean is_gold;

    public TeamMatchRes(TeamMatchReq req) {
        is_gold = req.is_gold;
        Teams.Team team = Teams.TEAMS.get(req.team_id);
        if (team != null) {
            team.matching = req.b_start;
        }
    }
}
