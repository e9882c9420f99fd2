// Stand-in for the protocol message net.ihago.activity.srv.mpl.SingleResult: one player's row of an MPL result.
package net.ihago.activity.srv.mpl;

public class SingleResult {
    public final String nick;
    public final String avatar;
    public final Integer score;
    public final Integer rank;
    public final Integer reward;

    public SingleResult(String nick, String avatar, Integer score, Integer rank, Integer reward) {
        this.nick = nick;
        this.avatar = avatar;
        this.score = score;
        this.rank = rank;
        this.reward = reward;
    }
}
