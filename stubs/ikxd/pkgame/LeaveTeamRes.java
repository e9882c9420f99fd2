// Stand-in for the protocol message ikxd.pkgame.LeaveTeamRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
public final class LeaveTeamRes {
    public LeaveTeamRes(LeaveTeamReq req) {
    }
}
