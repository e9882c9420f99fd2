/*
 * Shows the friend list as a share page and lets the panel redraw one friend row by its index
 * through refreshItem.
 */
package com.yy.game.module.gameinvite.share.view;

import android.content.Context;

import com.yy.game.module.gameinvite.share.model.FriendItem;
import com.yy.game.module.gameinvite.share.ui.FriendInviteView;

import java.util.ArrayList;
import java.util.List;

/** The friend page: the present FriendInviteView list. */
public class FriendListPage extends FriendInviteView implements BaseSharePage {
    public FriendListPage(Context context) {
        super(context);
    }

    public void setFriends(List<FriendItem> friends) {
        // setItems gets a fresh ArrayList copy, so later changes to the caller's list do not reach
        // the page.
        setItems(new ArrayList<>(friends));
    }

    @Override
    public void notifyItemChanged(int position) {
        refreshItem(position);
    }
}
