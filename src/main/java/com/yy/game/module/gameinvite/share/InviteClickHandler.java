package com.yy.game.module.gameinvite.share;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.FP;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.data.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.data.FriendInviteItem;
import com.yy.game.module.gameinvite.share.ui.InviteClickListener;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.ihago.channel.srv.mgr.ChannelPlugin;

/**
 * Handles clicks from the list views. It changes item state before forwarding the click, so
 * repeated clicks are ignored.
 */
class InviteClickHandler implements InviteClickListener {
    final GameSharePresenter presenter;

    InviteClickHandler(GameSharePresenter p) {
        presenter = p;
    }

    @Override
    public void onFriendInviteClick(FriendInviteItem item) {
        MLog.info("GameSharePresenter", "onFriendInviteClick uid: %s  name: %s  invited: %s",
                item.friend.getUid(), item.friend.getNick(), item.state.isInvited());
        if (item.state.isInvited()) {
            return;
        }

        // The state is set before the row is removed and before the click is forwarded, so a
        // second tap on the same item returns early.
        item.state.setInvited();
        // 1. remove from firstGroup
        presenter.notifyRemoved(item);

        // 2. manage pending items
        if (!presenter.hasShareDataAdapter()) {
            // Expiry is tracked locally only when no adapter is present.
            presenter.addPending(item);
        }

        if (presenter.listener != null) {
            presenter.listener.onFriendInviteClick(item);
        }
    }

    @Override
    public void onChannelInviteClick(ChannelInviteItem channel) {
        MLog.info("GameSharePresenter", "onChannelItemInviteClick channelId: %s, channelName: %s  plugin: %s",
                channel.channel.cid, channel.channel.name, null == channel.channel.pluginInfo ? "null" : channel.channel.pluginInfo.type);
        // A channel that is not invitable shows the busy-in-game toast instead of sending an
        // invite.
        if (!channel.isInvitable()) {
            if (channel.channel != null && channel.channel.pluginInfo != null) {
                presenter.showPluginToast(channel.channel.pluginInfo);
            }
            return;
        }
        // The querying state stops a second plugin lookup while one is still in flight.
        if (channel.state.isInvited() || channel.state.isQuerying()) {
            return;
        }

        channel.state.setQuerying();
        HashSet<String> set = new HashSet<>(1);
        set.add(channel.channel.cid);
        // Checks the channel's current plugin again before inviting, because it may have changed
        // since the list was loaded.
        presenter.queryPluginInfo(set, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> list) {
                channel.state.reset();

                if (FP.empty(presenter.channelItems)) {
                    // 数据异常
                    MLog.info("GameSharePresenter", "onChannelItemInviteClick onGetPluginInfoList but is empty");
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                    return;
                }

                boolean success = false;
                for (int i = 0; i < presenter.channelItems.size(); ++i) {
                    ChannelInviteItem item = presenter.channelItems.get(i);
                    if (item != null && item.channel != null && item.channel.pluginInfo != null
                            && StringUtils.equal(item.channel.cid, channel.channel.cid)) {
                        // success
                        success = true;
                        // Only plugin type 1 allows an invite. Any other type shows the toast and
                        // returns before the list is re-sorted.
                        if (item.channel.pluginInfo.type != 1) {
                            // 插件或者其他
                            presenter.showPluginToast(channel.channel.pluginInfo);
                            return;
                        } else {
                            // The invite is marked and reported once for each list item matching
                            // this cid, not just once in total.
                            channel.state.setInvited();
                            // 移除房间并通知外部
                            presenter.notifyRemoved(channel);

                            if (presenter.listener != null) {
                                presenter.listener.onChannelInviteClick(channel);
                            }
                            HiidoStatis.reportEvent(HiidoEvent.obtain()
                                    .eventId("20028823")
                                    .put("function_id", "game_share_invite_click")
                                    .put("room_id", channel.channel.cid)
                                    .put("game_id", presenter.getGameId()));
                        }
                    }
                }
                if (presenter.view != null) {
                    // Re-sorts the list because the plugin info may have changed the ordering.
                    Collections.sort(presenter.channelItems);
                    presenter.view.setChannelList(presenter.channelItems);
                }

                if (!success) {
                    // fail
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                }
            }

            @Override
            public void onFailed(String msg) {
                // 查询失败
                ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                // Clears the querying state so the channel can be tapped again after a failure.
                channel.state.reset();
            }
        });
    }
}
