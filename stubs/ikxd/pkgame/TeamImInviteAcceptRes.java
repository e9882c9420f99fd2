// Stand-in for the protocol message ikxd.pkgame.TeamImInviteAcceptRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
public final class TeamImInviteAcceptRes {
    public final String team_id;
    public final int team_template;

    public TeamImInviteAcceptRes(TeamImInviteAcceptReq req) {
        team_id = req.team_id;
        team_template = req.team_template;
    }
}
