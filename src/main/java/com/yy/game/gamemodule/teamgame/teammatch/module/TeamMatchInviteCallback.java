/*
 * Routes invite actions from the match UI to TeamMatchWindowController. Friend invites and
 * platform shares pass straight through. The in-app invite instead builds an InvitePanel and shows
 * it on the current window's panel layer. Clicks inside that panel loop back into the controller:
 * friend items go through its mInviteCallback, and share items go through shareInvite.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.teamgame.teammatch.ui.PkPartyMatchWindow;
import com.yy.game.module.gameinvite.panel.InvitePanel;
import com.yy.game.module.gameinvite.panel.item.FriendItem;
import com.yy.game.module.gameinvite.panel.item.ShareItem;
import com.yy.game.module.gameinvite.panel.listener.OnInviteItemClickListener;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

class TeamMatchInviteCallback implements IInviteCallback {
    final TeamMatchWindowController controller;

    TeamMatchInviteCallback(TeamMatchWindowController teamMatchWindowController) {
        this.controller = teamMatchWindowController;
    }

    @Override
    public void onInviteClick(InviteFriendData inviteFriendData) {
        this.controller.inviteFriend(inviteFriendData);
    }

    @Override
    public void onSharePlatformClick(int platformId) {
        this.controller.shareToPlatform(platformId);
    }

    @Override
    public void onHagoClick() {
        // The panel is built only when team services, the team room model, the invite model and
        // its invite data all exist. If any of them is null, or there is no match window, the
        // click does nothing.
        if (!(this.controller.mTeamServices == null || this.controller.mTeamServices.getTeamRoomModel() == null || this.controller.mTeamServices.getInviteModel() == null || this.controller.mTeamServices.getInviteModel().getInviteData() == null)) {
            if (this.controller.mTeamMatchWindow == null) {
                return;
            }
            // The window type decides the first argument to createInvitePanel: true for a
            // PkPartyMatchWindow, false otherwise.
            boolean isPkParty = this.controller.mTeamMatchWindow instanceof PkPartyMatchWindow;
            InvitePanel singlePanel = this.controller.mTeamServices.getInvitePanelCreator().createInvitePanel(isPkParty, this.controller.mContext, this.controller.mGameInfo.gid, true);
            singlePanel.setOnItemClickListener(new OnInviteItemClickListener() {
                @Override
                public void onFriendItemClick(FriendItem inviteItem) {
                    // Friend clicks go back through the controller's own invite callback, ending
                    // in inviteFriend the same way as a direct invite.
                    TeamMatchInviteCallback.this.controller.mInviteCallback.onInviteClick(inviteItem.friend);
                }

                @Override
                public void onShareItemClick(ShareItem gameInfoData) {
                    TeamMatchInviteCallback.this.controller.shareInvite(gameInfoData.shareData);
                }
            });
            ((DefaultWindow) this.controller.getCurrentWindow()).getPanelLayer().showPanel(singlePanel, true);
        }
    }
}
