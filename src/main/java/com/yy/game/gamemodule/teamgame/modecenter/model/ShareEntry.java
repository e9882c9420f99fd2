/*
 * List item of share type that holds an invite-friend container and a share config; both fields
 * are package-private and have getters but no setters.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;

public class ShareEntry extends ModeItem {

    TeamInviteServicesController.InviteFriendContainer container;
    GameShareConfig shareConfig;

    @Override
    public int getType() {
        return TYPE_SHARE;
    }

    public TeamInviteServicesController.InviteFriendContainer getContainer() {
        return container;
    }

    public GameShareConfig getShareConfig() {
        return shareConfig;
    }
}
