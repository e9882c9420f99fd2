package com.yy.game.module.gameinvite.share;

import android.content.Context;

import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.model.FriendItem;
import com.yy.game.module.gameinvite.share.model.RoomItem;
import com.yy.game.module.gameinvite.share.model.SharePage;
import com.yy.game.module.gameinvite.share.view.FriendListPage;
import com.yy.game.module.gameinvite.share.view.GameShareView;
import com.yy.game.module.gameinvite.share.view.OnShareListener;
import com.yy.game.module.gameinvite.share.view.RoomListPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Feeds the share panel: the friend page from the team's KVO friend container (through
 * InviteFriendsAdapter), the room page from the rooms it is given.
 */
public class GameShareDataAdapter {
    private final GameShareView view;
    private final String gameId;
    private final List<SharePage> pages;
    private final List<RoomItem> rooms = new ArrayList<>();
    private TeamInviteServicesController.InviteFriendContainer container;
    private InviteFriendsAdapter friendsAdapter;
    private List<FriendItem> friends = new ArrayList<>();
    private OnShareListener shareListener;
    private GameSharePresenter presenter;

    public GameShareDataAdapter(GameShareView view, Context context, String gameId) {
        this.view = view;
        this.gameId = gameId;
        pages = Arrays.asList(
                new SharePage(context.getString(R.string.game_share_tab_friends), new FriendListPage(context)),
                new SharePage(context.getString(R.string.game_share_tab_rooms), new RoomListPage(context)));
    }

    /** Feeds a GameSharePresenter (setPresenter, then start) instead of the panel. */
    public GameShareDataAdapter(TeamInviteServicesController.InviteFriendContainer container) {
        this.view = null;
        this.gameId = null;
        this.pages = new ArrayList<>();
        this.container = container;
    }

    public void setPresenter(GameSharePresenter presenter) {
        this.presenter = presenter;
    }

    public void start() {
        loadFriends();
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public void setInviteContainer(TeamInviteServicesController.InviteFriendContainer container) {
        this.container = container;
    }

    public List<SharePage> getPages() {
        return pages;
    }

    public String getGameId() {
        return gameId;
    }

    /** Follows the container's friends from now on; the binding delivers the current list at once. */
    public void loadFriends() {
        if (container == null || friendsAdapter != null) {
            return;
        }
        friendsAdapter = new InviteFriendsAdapter(container);
        friendsAdapter.setDataAdapter(this);
        friendsAdapter.bind();
    }

    /** The panel loads its pages off the main thread; the room page is drawn on it. */
    public void loadRooms() {
        com.yy.base.taskexecutor.YYTaskExecutor.postToMainThread(() -> {
            view.updateRooms(rooms);
            view.onRoomsLoaded();
        });
    }

    public void onPanelShow() {
        view.updateFriends(friends);
    }

    public void onPanelHide() {
    }

    public void onFriendsChanged(List<FriendItem> items) {
        friends = new ArrayList<>(items);
        if (presenter != null) {
            presenter.onFriendsLoaded(new ArrayList<>(friends));
            return;
        }
        view.updateFriends(friends);
    }

    public void onFriendChanged(FriendItem item) {
        if (presenter != null) {
            presenter.markInvited(item);
            return;
        }
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).findFriend.getUid() == item.findFriend.getUid()) {
                friends.set(i, item);
                view.updateItem(0, i);
                return;
            }
        }
    }

    /** Marks the friends with these uids as invited. */
    public void updateInvitedUids(Set<Long> uids) {
        for (int i = 0; i < friends.size(); i++) {
            if (uids.contains(friends.get(i).findFriend.getUid())) {
                friends.get(i).inviteStatus.setInvited();
                view.updateItem(0, i);
            }
        }
    }
}
