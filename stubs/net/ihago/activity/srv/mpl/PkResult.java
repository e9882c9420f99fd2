// Stand-in for the protocol message net.ihago.activity.srv.mpl.PkResult: one player's row of an MPL result.
package net.ihago.activity.srv.mpl;

public class PkResult {
    public final String nick;
    public final String avatar;
    public final Integer winCount;
    public final Integer rank;
    public final Integer reward;

    public PkResult(String nick, String avatar, Integer winCount, Integer rank, Integer reward) {
        this.nick = nick;
        this.avatar = avatar;
        this.winCount = winCount;
        this.rank = rank;
        this.reward = reward;
    }
}
