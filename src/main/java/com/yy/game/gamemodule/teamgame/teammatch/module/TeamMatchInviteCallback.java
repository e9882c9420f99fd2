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
    final TeamMatchWindowController this$0;

    TeamMatchInviteCallback(TeamMatchWindowController teamMatchWindowController) {
        this.this$0 = teamMatchWindowController;
    }

    @Override
    public void onInviteClick(InviteFriendData inviteFriendData) {
        this.this$0.inviteFriend(inviteFriendData);
    }

    @Override
    public void onSharePlatformClick(int platformId) {
        this.this$0.shareToPlatform(platformId);
    }

    @Override
    public void onHagoClick() {
        // The panel is shown only when the provider, room model, invite model and invite data all
        // exist.
        if (!(this.this$0.mTeamServices == null || this.this$0.mTeamServices.getTeamRoomModel() == null || this.this$0.mTeamServices.getInviteModel() == null || this.this$0.mTeamServices.getInviteModel().getInviteData() == null)) {
            // Without a match window there is nothing to size the panel for.
            if (this.this$0.mTeamMatchWindow == null) {
                return;
            }
            // The panel type follows the window: a PkPartyMatchWindow gets the PK party variant.
            boolean isPkParty = this.this$0.mTeamMatchWindow instanceof PkPartyMatchWindow;
            InvitePanel singlePanel = this.this$0.mTeamServices.getInvitePanelCreator().createInvitePanel(isPkParty, this.this$0.mContext, this.this$0.mGameInfo.gid, true);
            singlePanel.setOnItemClickListener(new OnInviteItemClickListener() {
                @Override
                public void onFriendItemClick(FriendItem inviteItem) {
                    // Friend clicks go through mInviteCallback, so they follow the same path as
                    // onInviteClick.
                    TeamMatchInviteCallback.this.this$0.mInviteCallback.onInviteClick(inviteItem.friend);
                }

                @Override
                public void onShareItemClick(ShareItem gameInfoData) {
                    TeamMatchInviteCallback.this.this$0.shareInvite(gameInfoData.shareData);
                }
            });
            ((DefaultWindow) this.this$0.getCurrentWindow()).getPanelLayer().showPanel(singlePanel, true);
        }
    }
}
