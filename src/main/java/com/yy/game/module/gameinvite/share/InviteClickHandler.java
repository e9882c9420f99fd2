/*
 * Handles clicks from both invite lists and applies the presenter's rules before notifying the
 * outer listener. A friend click is ignored once invited or waiting; otherwise the friend is
 * marked waiting, its row is removed, it is tracked for expiry when there is no data adapter, and
 * the click is forwarded. A channel click first checks isDefaultType and shows a game toast when
 * that is false. Otherwise it marks the channel waiting, re-queries that channel's current plugin,
 * and invites only when the refreshed plugin type equals 1, then removes the row, forwards the
 * click and reports an event.
 */
package com.yy.game.module.gameinvite.share;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.FP;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.ui.ItemClickListener;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.ihago.channel.srv.mgr.ChannelPlugin;

class InviteClickHandler implements ItemClickListener {
    final GameSharePresenter presenter;

    InviteClickHandler(GameSharePresenter p) {
        presenter = p;
    }

    @Override
    public void onFriendClick(FriendInvite item) {
        MLog.info("GameSharePresenter", "onFriendInviteClick uid: %s  name: %s  invited: %s",
                item.findFriend.getUid(), item.findFriend.getNick(), item.state.isInvited());
        // Repeated taps on an invited or waiting friend are ignored.
        if (item.state.isInvited() || item.state.isWaiting()) {
            return;
        }

        // The state is marked before the row is removed and before tracking, so a quick second tap
        // hits the guard above.
        item.state.markWaiting();
        // 1. remove from firstGroup
        presenter.notifyRemoved(item);

        // 2. manage pending items
        if (!presenter.hasShareDataAdapter()) {
            presenter.addPending(item);
        }

        if (presenter.listener != null) {
            presenter.listener.onFriendClick(item);
        }
    }

    @Override
    public void onChannelClick(ChannelInvite channel) {
        MLog.info("GameSharePresenter", "onChannelItemInviteClick channelId: %s, channelName: %s  plugin: %s",
                channel.channel.cid, channel.channel.name, null == channel.channel.plugin ? "null" : channel.channel.plugin.type);
        // When isDefaultType is false, the click only shows a toast naming the channel's current
        // game, and no invite is sent.
        if (!channel.isDefaultType()) {
            if (channel.channel != null && channel.channel.plugin != null) {
                presenter.showPluginToast(channel.channel.plugin);
            }
            return;
        }
        if (channel.state.isInvited() || channel.state.isWaiting()) {
            return;
        }

        // Waiting blocks repeat taps while the plugin query runs. Both callbacks clear it.
        channel.state.markWaiting();
        HashSet<String> set = new HashSet<>(1);
        set.add(channel.channel.cid);
        presenter.queryPluginInfo(set, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> list) {
                // Clearing first means waiting never outlives the query. The success path below
                // then marks the channel invited.
                channel.state.reset();

                if (FP.empty(presenter.channelItems)) {
                    // 数据异常
                    MLog.info("GameSharePresenter", "onChannelItemInviteClick onGetPluginInfoList but is empty");
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                    return;
                }

                boolean success = false;
                // Checks the presenter's rows, whose plugin was just refreshed by queryPluginInfo.
                // Success means some row with this cid has a non-null plugin. The loop does not
                // stop after a match.
                for (int i = 0; i < presenter.channelItems.size(); ++i) {
                    ChannelInvite item = presenter.channelItems.get(i);
                    if (item != null && item.channel != null && item.channel.plugin != null
                            && StringUtils.equal(item.channel.cid, channel.channel.cid)) {
                        // success
                        success = true;
                        // Only plugin type 1 proceeds to invite. Any other type shows the game
                        // toast and returns, which skips the re-sort and the failure toast.
                        if (item.channel.plugin.type != 1) {
                            // 插件或者其他
                            presenter.showPluginToast(channel.channel.plugin);
                            return;
                        } else {
                            channel.state.markInvited();
                            // 移除房间并通知外部
                            presenter.notifyRemoved(channel);

                            if (presenter.listener != null) {
                                presenter.listener.onChannelClick(channel);
                            }
                            HiidoStatis.reportEvent(HiidoEvent.obtain()
                                    .eventId("20028823")
                                    .put("function_id", "game_share_invite_click")
                                    .put("room_id", channel.channel.cid)
                                    .put("game_id", presenter.getGameId()));
                        }
                    }
                }
                // Re-sorts because the refreshed plugin data may change the order, then pushes the
                // list to the view again.
                if (presenter.view != null) {
                    Collections.sort(presenter.channelItems);
                    presenter.view.setChannelList(presenter.channelItems);
                }

                // A failure toast is shown when no row with this cid had plugin data.
                if (!success) {
                    // fail
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                }
            }

            @Override
            public void onFailed(String msg) {
                // 查询失败
                ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.toast_channel_invite_failed);
                // A failed query clears waiting, so the user can tap again.
                channel.state.reset();
            }
        });
    }
}
