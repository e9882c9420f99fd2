// Stand-in for the protocol message ikxd.pkgame.TeamMemberJoinNotify (team game service): the
// server's push of a player who took a seat in a team.
package ikxd.pkgame;

public final class TeamMemberJoinNotify {
    public String game_id, team_id;
    public UserInfo user;
}
