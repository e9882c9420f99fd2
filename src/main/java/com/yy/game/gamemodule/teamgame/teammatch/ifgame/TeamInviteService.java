/*
 * Declares what a team room needs for inviting: the friend list container, share config and panel,
 * IM invites and platform shares, each with an optional team-template overload. The room is
 * entered and left through onEnterRoom and onExitRoom, and onTeamDataReady hands over the team id,
 * game and template once the team exists. The default methods are aliases under the names the team
 * module calls.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ifgame;

import android.content.Context;

import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.GameSharePanel;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.IGameTeamInviteService;

/**
 * The invite service of a team room: the friends to invite, IM invites, shares and the invite
 * panel.
 */
public interface TeamInviteService extends com.yy.appbase.service.IService {
    TeamInviteServicesController.InviteFriendContainer getInviteContainer();

    GameShareConfig getGameShareConfig();

    GameSharePanel getGameInviteHelper(boolean isRoomInvite, Context context, String roomId, boolean usePreStandard);

    /**
     * TeamMatchWindowController calls this through enterRoom when its window attaches, and calls
     * onExitRoom when the window detaches.
     */
    void onEnterRoom();

    void onExitRoom();

    void inviteFriend(IGameTeamInviteService inviteService, String teamId, GameInfo gameInfo, InviteFriendData friend);

    /**
     * TeamMatchWindowController always uses this overload and passes its team template.
     */
    void inviteFriend(IGameTeamInviteService inviteService, String teamId, GameInfo gameInfo, InviteFriendData friend, int teamTemplate);

    void shareGame(Context context, int platform, GameInfo gameInfo, String teamId);

    void shareGame(Context context, int platform, GameInfo gameInfo, String teamId, int teamTemplate);

    void addInviteNotifyListener(com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener listener);

    /**
     * TeamMatchWindowController calls this right after a team is created and before any
     * mode-center share or invite for that team.
     */
    void onTeamDataReady(String teamId, GameInfo gameInfo, int teamTemplate);

    void setShareData(ShareInfo shareData);

    /** Starts the invite part for the team (onEnterRoom), under the name the team module calls. */
    default void enterRoom() {
        onEnterRoom();
    }

    default TeamInviteServicesController.InviteFriendContainer getInviteData() {
        return getInviteContainer();
    }

    /** The invite panel of the team room (getGameInviteHelper builds InvitePanels). */
    default com.yy.game.module.gameinvite.panel.InvitePanel createInvitePanel(boolean isRoomInvite, Context context, String gid, boolean usePreStandard) {
        // The helper's result is cast, so a GameSharePanel that is not an InvitePanel throws
        // ClassCastException here; the gid argument fills the roomId parameter.
        return (com.yy.game.module.gameinvite.panel.InvitePanel) getGameInviteHelper(isRoomInvite, context, gid, usePreStandard);
    }

    /**
     * Forwards to setShareData unchanged.
     */
    default void updateShareData(ShareInfo shareData) {
        setShareData(shareData);
    }
}
