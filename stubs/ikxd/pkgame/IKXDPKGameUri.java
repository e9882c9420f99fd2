// Stand-in for the protocol enum ikxd.pkgame.IKXDPKGameUri (team game service): the request kinds.
package ikxd.pkgame;

public enum IKXDPKGameUri {
    kUriCreateTeamReq, kUriImInviteCreateTeamReq, kUriImCancelCreateTeamReq, kUriJoinTeamReq, kUriLeaveTeamReq,
    kUriTeamMatchReq, kUriTeamMatchCancelReq, kUriTeamPlayAgainReq, kUriTeamGetTeamInfoReq, kUriTeamGetGameInfoReq,
    kUriTeamImInviteAcceptReq, kUriTeamHeartbeatReq, kUriTeamChangeTemplateReq
}
