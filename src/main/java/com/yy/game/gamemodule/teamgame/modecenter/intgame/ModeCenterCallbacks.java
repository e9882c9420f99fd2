/*
 * Events the mode-center window forwards to its controller: the two fixed-card clicks,
 * invite-friend, share-platform and Hago choices, each mode card as it is built, and mode-card
 * clicks.
 */
package com.yy.game.gamemodule.teamgame.modecenter.intgame;

import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

public interface ModeCenterCallbacks extends UICallBacks {
    void onFirstCardClick();

    void onSecondCardClick();

    void onInviteFriendClick(InviteFriendData data);

    void onSharePlatformSelected(int type);

    void onCardAdded(GameModeItem data);

    void onHagoClick();

    void onInviteEntryClick(com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem data);
}
