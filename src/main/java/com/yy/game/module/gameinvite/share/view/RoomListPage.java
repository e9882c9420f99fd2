package com.yy.game.module.gameinvite.share.view;

import android.content.Context;

import com.yy.game.module.gameinvite.share.model.RoomItem;
import com.yy.game.module.gameinvite.share.ui.ChannelInviteView;

import java.util.ArrayList;
import java.util.List;

/** The room page: the present ChannelInviteView list. */
public class RoomListPage extends ChannelInviteView implements BaseSharePage {
    public RoomListPage(Context context) {
        super(context);
    }

    public void setRooms(List<RoomItem> rooms) {
        // Copies the list, so the caller may change its own afterwards; a null list throws.
        setItems(new ArrayList<>(rooms));
    }

    /** Rooms have arrived: with none, the page shows its empty state instead of loading. */
    public void finishLoading() {
        // A null item list counts as empty here.
        if (getItems() == null || getItems().isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        refreshItem(position);
    }
}
