// Stand-in for the protocol message ikxd.pkgame.TeamMatchRes (team game service). The server stand-in
// answers from the request: its fields are taken from what was sent.
package ikxd.pkgame;
public final class TeamMatchRes {
    public final boolean is_gold;

    public TeamMatchRes(TeamMatchReq req) {
        is_gold = req.is_gold;
    }
}
