// Stand-in for the protocol message ikxd.pkgame.TeamMatchNotify (team game service): the server's
// push of a team's new match status (the client's team status: 2 and 5 matching).
package ikxd.pkgame;

public final class TeamMatchNotify {
    public String game_id, team_id;
    public int status;
}
