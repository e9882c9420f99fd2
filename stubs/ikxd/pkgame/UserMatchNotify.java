// Stand-in for the protocol message ikxd.pkgame.UserMatchNotify (PK game service): the match
// server's push that the user's PK match found an opponent: the game, its room, its game server's
// url and the opponent.
package ikxd.pkgame;

public final class UserMatchNotify {
    public String game_id, room_id, url, other_nick, other_avatar;
    public long other_uid;
    public int other_sex;
}
