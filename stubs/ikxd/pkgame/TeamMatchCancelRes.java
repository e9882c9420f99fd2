// Stand-in for the protocol message ikxd.pkgame.TeamMatchCancelRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
public final class TeamMatchCancelRes {
    public TeamMatchCancelRes(TeamMatchCancelReq req) {
    }
}
