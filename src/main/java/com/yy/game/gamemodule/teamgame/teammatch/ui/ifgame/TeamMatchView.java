/*
 * Contract for a team-match screen: callers toggle its friends, game-mode, invite and seat
 * sections, supply invite items and an invite callback, enable buttons and show loading. User taps
 * flow back through the nested ViewListener given to setListener.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame;

import android.view.View;

import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.List;

public interface TeamMatchView{


    View getView();

    void setFriendsShown(boolean isFriendsShown);

    void clearFriends();

    void clearInvites();

    void setGameModesShown(boolean show);

    void setInvitesShown(boolean show);

    void setSeatsShown(boolean show);

    void hideSeats();

    void refreshGameModes();

    void clearSelection();

    void setListener(ViewListener viewListener);

    void setInviteItems(List<InviteItem> items);

    void setInviteCallback(IInviteCallback inviteCallback);

    void setButtonsEnabled(boolean enabled);

    boolean isReady();

    void setLoading(boolean isShow);

    void setVisibility(int visibility);

    /**
     * Tap callbacks, one per control; none of them carries arguments.
     */
    interface ViewListener{

        void onInviteClicked();

        void onGameModeClicked();

        void onStartClicked();

        void onSeatClicked();

        void onCloseClicked();

    }

}
