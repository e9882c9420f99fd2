package com.yy.game.module.gameinvite.share.ui;

import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;

import java.util.List;

/**
 * The invite dialog as GameSharePresenter drives it: a friends section (0) and a channels
 * section (1).
 */
public interface GameShareView {
    void setFriendList(List<FriendInvite> friends);

    void setChannelList(List<ChannelInvite> channels);

    void notifyChannelListChanged();

    /**
     * section uses the 0/1 numbering above; pos indexes the list last set for that section.
     */
    void removeItem(int section, int pos);
}
