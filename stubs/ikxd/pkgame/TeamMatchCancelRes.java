// Stand-in for the protocol message ikxd.pkgame.TeamMatchCancelRes (team game service). The server stand-in
// answers from the request: the team (Teams) stops matching.
package ikxd.pkgame;
public final class TeamMatchCancelRes {
    public TeamMatchCancelRes(TeamMatchCancelReq req) {
        Teams.Team team = Teams.TEAMS.get(req.team_id);
        if (team != null) {
            team.matching = false;
        }
    }
}
