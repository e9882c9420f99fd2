// Stand-in for the team-battle protocol message (net.ihago.channel.srv.teamBattle): the empty reply
// to ExitGameResultPageReq.
package net.ihago.channel.srv.teamBattle;

public final class ExitGameResultPageRes {
}
