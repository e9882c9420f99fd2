/*
 * Keeps a list of FriendItem rows in step with an InviteFriendContainer by using Kvo bindings.
 * bind watches the container's friends field and each friend's inviteState. When the friend list
 * changes, the per-friend bindings are moved to the new list, which is copied and converted, and
 * then pushed to GameShareDataAdapter. When a single state changes, one converted item is pushed
 * instead. setDataAdapter has to run before any of these events arrive, because both handlers call
 * the adapter directly.
 */
package com.yy.game.module.gameinvite.share;

import com.yy.base.event.kvo.Kvo;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.logger.MLog;
import com.yy.base.utils.FP;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.model.FriendItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InviteFriendsAdapter {
    TeamInviteServicesController.InviteFriendContainer container;
    private List<InviteFriendData> friends;
    private GameShareDataAdapter adapter;


    public void setDataAdapter(GameShareDataAdapter adapter) {
        this.adapter = adapter;
    }

    public InviteFriendsAdapter(TeamInviteServicesController.InviteFriendContainer container) {
        this.container = container;
    }

    public void bind() {
        // The first binding uses the container's own list object, while later changes store a copy
        // instead.
        friends = container.friends;
        if (!FP.empty(friends)) {
            for (int i = 0; i < friends.size(); i++) {
                Kvo.addKvoBinding(friends.get(i), this, "onInviteChange");
            }
        }
        // The container binding is what triggers onInviteFriendsChange whenever its friends field
        // changes.
        Kvo.addKvoBinding(container, this, "onInviteFriendsChange");
    }

    /**
     * Kvo routes changes of the container's friends field to this method.
     */
    @KvoMethodAnnotation(name = "friends", sourceClass = TeamInviteServicesController.InviteFriendContainer.class, thread = 1)
    public void onInviteFriendsChange(KvoEventIntent intent) {
        TeamInviteServicesController.InviteFriendContainer container = (TeamInviteServicesController.InviteFriendContainer) intent.source();
        // The list is copied into a CopyOnWriteArrayList, so the stored list keeps the exact
        // friends that were bound, even if the container's list changes later.
        List<InviteFriendData> newFriends = new CopyOnWriteArrayList<>(container.friends);
        // The old list must be unbound before friends is replaced, otherwise its entries would
        // keep sending onInviteChange events after they leave the list.
        rebindKvo(friends, newFriends);
        friends = newFriends;
        List<FriendItem> items = toItems(friends);
        // The full converted list replaces the adapter's rows.
        adapter.onFriendsChanged(items);

        MLog.debug("GameShareDataAdapter", "onInviteFriendsChange  size: %s", FP.size(items));
    }

    private void rebindKvo(List<InviteFriendData> oldFriends, List<InviteFriendData> newFriends) {
        if (!FP.empty(oldFriends)) {
            for (int i = 0; i < oldFriends.size(); i++) {
                Kvo.removeKvoBinding(oldFriends.get(i), this, "onInviteChange");
            }
        }

        if (!FP.empty(newFriends)) {
            for (int i = 0; i < newFriends.size(); i++) {
                Kvo.addKvoBinding(newFriends.get(i), this, "onInviteChange");
            }
        }
    }

    private List<FriendItem> toItems(List<InviteFriendData> friends) {
        if (FP.empty(friends)) {
            return Collections.emptyList();
        }

        List<FriendItem> items = new ArrayList<>(friends.size());
        for (int i = 0; i < friends.size(); i++) {
            InviteFriendData data = friends.get(i);
            // Entries that are null or have no mFriends are skipped, so the result can be shorter
            // than the input: three friends with one missing mFriends give two items.
            if (data != null && data.mFriends != null) {
                items.add(toItem(data));
            }
        }
        return items;
    }

    private FriendItem toItem(InviteFriendData data) {
        if (data == null || data.mFriends == null) {
            return null;
        }
        FriendItem item = new FriendItem(data.mFriends);
        // An inviteState of 0 maps to not invited, and every other value maps to invited.
        if (data.inviteState == 0) {
            item.inviteStatus.setNotInvited();
        } else {
            item.inviteStatus.setInvited();
        }

        // The source data is kept on the item, so the item can be traced back to the friend it was
        // built from.
        item.data = data;
        return item;
    }

    @KvoMethodAnnotation(name = "inviteState", sourceClass = InviteFriendData.class, thread = 1)
    public void onInviteChange(KvoEventIntent intent) {
        InviteFriendData data = (InviteFriendData) intent.source();
        // invite is true exactly when inviteState is 0, which toItem maps to not invited, and it
        // is only used for logging.
        boolean invite = data.inviteState == 0;
        MLog.debug("GameShareDataAdapter", "onInviteChange  name: %s uid: %s state: %s", data.mFriends.getNick(), data.mFriends.getUid(), invite);
        FriendItem item = toItem(data);
        // Only the single changed item is pushed, not the whole list.
        adapter.onFriendChanged(item);
    }
}
