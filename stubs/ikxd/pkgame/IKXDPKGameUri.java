// Stand-in for the protocol enum ikxd.pkgame.IKXDPKGameUri (team and PK game service): the request
// kinds and the server's pushes.
package ikxd.pkgame;

public enum IKXDPKGameUri {
    kUriCreateTeamReq, kUriImInviteCreateTeamReq, kUriImCancelCreateTeamReq, kUriJoinTeamReq, kUriLeaveTeamReq,
    kUriTeamMatchReq, kUriTeamMatchCancelReq, kUriTeamPlayAgainReq, kUriTeamGetTeamInfoReq, kUriTeamGetGameInfoReq,
    kUriTeamImInviteAcceptReq, kUriTeamHeartbeatReq, kUriTeamChangeTemplateReq,
    kUriTeamChangedNotify, kUriTeamMemberJoinNotify, kUriTeamMatchNotify, kUriTeamGameStartNotify,
    kUriIKXDPkGameUserMatchNotify
}
