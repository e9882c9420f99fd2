// Stand-in for the protocol message ikxd.pkgame.IKXDPkGameProto (team and PK game service): one request,
// answer or push, its header, uri and the one body it carries. The game server is not rebuilt: the
// answer to a request is built from it, with the same seqid, code 0 and the answer body made from
// the request body.
package ikxd.pkgame;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import common.Header;
import okio.ByteString;

public final class IKXDPkGameProto extends AndroidMessage<IKXDPkGameProto, IKXDPkGameProto.Builder> {
    public static final ProtoAdapter<IKXDPkGameProto> ADAPTER = ProtoAdapter.newMessageAdapter(IKXDPkGameProto.class);

    /**
     * Wire makes message fields public final and sets them only through the builder; here they
     * stay writable after build().
     */
    public Header header;
    public IKXDPKGameUri uri;
    public CreateTeamReq create_team_req;
    public ImInviteCreateTeamReq im_invite_create_team_req;
    public ImCancelCreateTeamReq im_cancel_create_team_req;
    public JoinTeamReq join_team_req;
    public LeaveTeamReq leave_team_req;
    public TeamMatchReq team_match_req;
    public TeamMatchCancelReq team_match_cancel_req;
    public TeamPlayAgainReq team_play_again_req;
    public TeamGetTeamInfoReq team_get_team_info_req;
    public TeamGetGameInfoReq team_get_game_info_req;
    public TeamImInviteAcceptReq team_im_invite_accept_req;
    public TeamHeartbeatReq team_heartbeat_req;
    public TeamChangeTemplateReq team_change_template_req;
    public CreateTeamRes create_team_res;
    public ImInviteCreateTeamRes im_invite_create_team_res;
    public JoinTeamRes join_team_res;
    public LeaveTeamRes leave_team_res;
    public TeamMatchRes team_match_res;
    public TeamMatchCancelRes team_match_cancel_res;
    public TeamPlayAgainRes team_play_again_res;
    public TeamGetTeamInfoRes team_get_team_info_res;
    public TeamImInviteAcceptRes team_im_invite_accept_res;
    public TeamChangedNotify team_changed_notify;
    public TeamMemberJoinNotify team_member_join_notify;
    public TeamMatchNotify team_match_notify;
    public TeamGameStartNotify team_game_start_notify;
    public UserMatchNotify user_match_notify;

    IKXDPkGameProto() {
        super(ADAPTER, ByteString.EMPTY);
    }

    /** The server stand-in's answer to req. */
    public IKXDPkGameProto(IKXDPkGameProto req) {
        this();
        header = new Header(req.header.sname, req.header.seqid, 0L);
        uri = req.uri;
        create_team_res = req.create_team_req == null ? null : new CreateTeamRes(req.create_team_req);
        im_invite_create_team_res = req.im_invite_create_team_req == null ? null : new ImInviteCreateTeamRes(req.im_invite_create_team_req);
        join_team_res = req.join_team_req == null ? null : new JoinTeamRes(req.join_team_req);
        leave_team_res = req.leave_team_req == null ? null : new LeaveTeamRes(req.leave_team_req);
        team_match_res = req.team_match_req == null ? null : new TeamMatchRes(req.team_match_req);
        team_match_cancel_res = req.team_match_cancel_req == null ? null : new TeamMatchCancelRes(req.team_match_cancel_req);
        team_play_again_res = req.team_play_again_req == null ? null : new TeamPlayAgainRes(req.team_play_again_req);
        team_get_team_info_res = req.team_get_team_info_req == null ? null : new TeamGetTeamInfoRes(req.team_get_team_info_req);
        team_im_invite_accept_res = req.team_im_invite_accept_req == null ? null : new TeamImInviteAcceptRes(req.team_im_invite_accept_req);
    }

    @Override
    public Builder newBuilder() {
        // Wire's newBuilder() returns a builder preloaded with this message's fields; this stub
        // throws instead.
        throw new UnsupportedOperationException("the client only builds requests anew");
    }

    public static final class Builder extends Message.Builder<IKXDPkGameProto, Builder> {
        private final IKXDPkGameProto m = new IKXDPkGameProto();
        public Builder header(Header v) { m.header = v; return this; }
        public Builder uri(IKXDPKGameUri v) { m.uri = v; return this; }
        public Builder create_team_req(CreateTeamReq v) { m.create_team_req = v; return this; }
        public Builder im_invite_create_team_req(ImInviteCreateTeamReq v) { m.im_invite_create_team_req = v; return this; }
        public Builder im_cancel_create_team_req(ImCancelCreateTeamReq v) { m.im_cancel_create_team_req = v; return this; }
        public Builder join_team_req(JoinTeamReq v) { m.join_team_req = v; return this; }
        public Builder leave_team_req(LeaveTeamReq v) { m.leave_team_req = v; return this; }
        public Builder team_match_req(TeamMatchReq v) { m.team_match_req = v; return this; }
        public Builder team_match_cancel_req(TeamMatchCancelReq v) { m.team_match_cancel_req = v; return this; }
        public Builder team_play_again_req(TeamPlayAgainReq v) { m.team_play_again_req = v; return this; }
        public Builder team_get_team_info_req(TeamGetTeamInfoReq v) { m.team_get_team_info_req = v; return this; }
        public Builder team_get_game_info_req(TeamGetGameInfoReq v) { m.team_get_game_info_req = v; return this; }
        public Builder team_im_invite_accept_req(TeamImInviteAcceptReq v) { m.team_im_invite_accept_req = v; return this; }
        public Builder team_heartbeat_req(TeamHeartbeatReq v) { m.team_heartbeat_req = v; return this; }
        public Builder team_change_template_req(TeamChangeTemplateReq v) { m.team_change_template_req = v; return this; }
        public Builder team_changed_notify(TeamChangedNotify v) { m.team_changed_notify = v; return this; }
        public Builder team_member_join_notify(TeamMemberJoinNotify v) { m.team_member_join_notify = v; return this; }
        public Builder team_match_notify(TeamMatchNotify v) { m.team_match_notify = v; return this; }
        public Builder team_game_start_notify(TeamGameStartNotify v) { m.team_game_start_notify = v; return this; }
        public Builder user_match_notify(UserMatchNotify v) { m.user_match_notify = v; return this; }
        @Override
        public IKXDPkGameProto build() { return m; }
    }
}
