package com.yy.game.module.gameinvite.share.view;

import com.yy.game.module.gameinvite.share.model.FriendItem;
import com.yy.game.module.gameinvite.share.model.RoomItem;

import java.util.List;

/** What the data adapter updates: the friend page (0) and the room page (1). */
public interface GameShareView {
    void updateFriends(List<FriendItem> list);

    /**
     * type is 0 for the friend page and 1 for the room page.
     */
    void updateItem(int type, int position);

    void updateRooms(List<RoomItem> list);

    void onRoomsLoaded();
}
