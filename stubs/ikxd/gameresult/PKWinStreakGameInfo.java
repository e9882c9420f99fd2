// Stand-in for the game server's protocol message (ikxd.gameresult), with the fields the module uses.
package ikxd.gameresult;

public final class PKWinStreakGameInfo {
    public String game_icon_url;
    public String game_name;
}
