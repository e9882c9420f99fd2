/*
 * Mutable holder that pairs an invite-friend container from the team invite services controller
 * with a game share config, so both can be passed around as one object; each stays null until its
 * setter is called.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;

public class InviteShareBundle {

    private TeamInviteServicesController.InviteFriendContainer container;
    private GameShareConfig shareConfig;

    public TeamInviteServicesController.InviteFriendContainer getContainer() {
        return container;
    }

    public GameShareConfig getShareConfig() {
        return shareConfig;
    }

    public void setContainer(TeamInviteServicesController.InviteFriendContainer container) {
        this.container = container;
    }

    public void setShareConfig(GameShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }
}
