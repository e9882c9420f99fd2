// Stand-in for the team-battle protocol message (net.ihago.channel.srv.teamBattle): a push of the
// team-battle service, by its uri.
package net.ihago.channel.srv.teamBattle;

public final class TeamNotify {
    public final Integer uri;

    public TeamNotify(Integer uri) {
        this.uri = uri;
    }
}
