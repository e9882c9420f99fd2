package com.yy.game.gamemodule.teamgame.modecenter.window;

import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterCallbacks;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;

/**
 * The mode center's clicks under the names ModeCenterController handles; the view (ModeCenterView)
 * calls them through ModeCenterCallbacks.
 */
public interface IModeCenterCallback extends ModeCenterCallbacks {
    void onBackClick();

    void onTeamClick();

    /**
     * Receives both the action card's synthetic item and the invite entries.
     */
    void onModeItemClick(ModeItem item);

    void onShareClick(int platform);

    void onMoreFriendsClick();

    void onModeItemBind(GameModeItem item);

    /** The left card is the action entry (type 3: create a team). */
    @Override
    default void onFirstCardClick() {
        // Only getType is overridden, so the item carries nothing but type 3.
        onModeItemClick(new ModeItem() {
            @Override
            public int getType() {
                return 3;
            }
        });
    }

    /** The right card is the team entry. */
    @Override
    default void onSecondCardClick() {
        onTeamClick();
    }

    @Override
    default void onSharePlatformSelected(int type) {
        onShareClick(type);
    }

    @Override
    default void onCardAdded(GameModeItem data) {
        // The controller treats a card being added as that card being bound.
        onModeItemBind(data);
    }

    @Override
    default void onHagoClick() {
        onMoreFriendsClick();
    }

    @Override
    default void onInviteEntryClick(ModeItem data) {
        onModeItemClick(data);
    }
}
