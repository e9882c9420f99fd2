/*
 * Connects a share panel to a GameSharePresenter in one of two modes. Built with a view, context
 * and game id, it creates the friends and rooms pages and its own presenter, and the presenter's
 * results return through the ui.GameShareView callbacks that redraw those pages. Built with only
 * an invite container, it has no view, no game id and no presenter until setPresenter is called.
 * In that mode loadFriends binds one InviteFriendsAdapter to the container, and friend updates
 * reach the presenter through onFriendsChanged and onFriendChanged. The view callbacks need panel
 * mode, because view is null otherwise.
 */
package com.yy.game.module.gameinvite.share;

import android.content.Context;

import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.model.FriendItem;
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
 * Feeds the share panel through its GameSharePresenter: friends from the gateway or, once the
 * team's friend container is set, from a second adapter that follows the container (through
 * InviteFriendsAdapter) and hands them to the presenter; rooms from the user's joined channels.
 */
public class GameShareDataAdapter implements com.yy.game.module.gameinvite.share.ui.GameShareView {
    private final GameShareView view;
    private final String gameId;
    private final List<SharePage> pages;
    private TeamInviteServicesController.InviteFriendContainer container;
    private InviteFriendsAdapter friendsAdapter;
    private List<FriendInvite> friends = new ArrayList<>();
    private OnShareListener shareListener;
    private GameSharePresenter presenter;

    public GameShareDataAdapter(GameShareView view, Context context, String gameId) {
        this.view = view;
        this.gameId = gameId;
        pages = Arrays.asList(
                new SharePage(context.getString(R.string.game_share_tab_friends), new FriendListPage(context)),
                new SharePage(context.getString(R.string.game_share_tab_rooms), new RoomListPage(context)));
        presenter = new GameSharePresenter(this, context, gameId);
    }

    /** Feeds a GameSharePresenter (setPresenter, then start) instead of the panel. */
    public GameShareDataAdapter(TeamInviteServicesController.InviteFriendContainer container) {
        this.view = null;
        this.gameId = null;
        this.pages = new ArrayList<>();
        // The presenter stays null in this mode until setPresenter is called. onFriendsChanged,
        // onFriendChanged, loadRooms and the panel hooks all need it.
        this.container = container;
    }

    public void setPresenter(GameSharePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * In container mode the presenter must be set before start, because the binding delivers the
     * current friends at once.
     */
    public void start() {
        loadFriends();
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public void setInviteContainer(TeamInviteServicesController.InviteFriendContainer container) {
        presenter.setInviteContainer(container);
    }

    public List<SharePage> getPages() {
        return pages;
    }

    public String getGameId() {
        return gameId;
    }

    /** Follows the container's friends from now on; the binding delivers the current list at once. */
    public void loadFriends() {
        if (view != null) {
            presenter.queryFriends();
            return;
        }
        // No container means there is nothing to follow. An existing adapter means the binding is
        // already live, so a second call does not bind twice.
        if (container == null || friendsAdapter != null) {
            return;
        }
        friendsAdapter = new InviteFriendsAdapter(container);
        friendsAdapter.setDataAdapter(this);
        friendsAdapter.bind();
    }

    public void loadRooms() {
        presenter.queryChannels();
    }

    public void onPanelShow() {
        presenter.resumeDispatch();
    }

    public void onPanelHide() {
        presenter.cancel();
    }

    public void onFriendsChanged(List<FriendItem> items) {
        // Copies the list but not the items, so later changes to items do not alter what the
        // presenter holds.
        presenter.onFriendsLoaded(new ArrayList<>(items));
    }

    public void onFriendChanged(FriendItem item) {
        presenter.markInvited(item);
    }

    /** Marks the friends with these uids as invited. */
    public void updateInvitedUids(Set<Long> uids) {
        // Walks the list last passed to setFriendList. With friends of uids 1 and 2 and uids {2},
        // the second friend is marked waiting and row 1 of section 0 is redrawn. Works in panel
        // mode only, since it calls view.
        for (int i = 0; i < friends.size(); i++) {
            if (uids.contains(friends.get(i).findFriend.getUid())) {
                friends.get(i).state.markWaiting();
                view.updateItem(0, i);
            }
        }
    }

    // The presenter's rows, drawn on the panel's pages (friends 0, rooms 1).
    @Override
    public void setFriendList(List<FriendInvite> friends) {
        // The list is kept, not copied, so updateInvitedUids marks the same rows the view shows.
        this.friends = friends;
        view.updateFriends((List) friends);
    }

    @Override
    public void setChannelList(List<ChannelInvite> channels) {
        view.updateRooms((List) channels);
        view.onRoomsLoaded();
    }

    @Override
    public void notifyChannelListChanged() {
        view.updateRooms((List) presenter.channelItems);
    }

    @Override
    public void removeItem(int section, int pos) {
        view.updateItem(section, pos);
    }
}
