/*
 * Backs a two-group invite sheet: group 0 lists friends and group 1 lists channels the user has
 * joined, in the order createMenuItems builds them. Friends come from a gateway request, or from a
 * GameShareDataAdapter when a container is supplied, in which case queryFriends and pending-expiry
 * handling are skipped. Channels load first and show at once, then owner profiles and current
 * plugin info are fetched and written into the same ChannelInvite objects before the view
 * refreshes. Clicks go through InviteClickHandler, which reads and updates this presenter's
 * package-private lists, view and listener. Friend invites awaiting a result sit in pendingItems,
 * and a self-reposting main-thread runnable drops each one 30 s after it began waiting.
 */
package com.yy.game.module.gameinvite.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.PluginInfo;

import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.bean.ChannelInfo;
import com.yy.game.module.gameinvite.share.bean.GameInviteBase;
import com.yy.game.module.gameinvite.share.bean.ItemView;
import com.yy.game.module.gameinvite.share.ui.ChannelInviteView;
import com.yy.game.module.gameinvite.share.ui.FriendInviteView;
import com.yy.game.module.gameinvite.share.ui.GameShareView;
import com.yy.game.module.gameinvite.share.ui.ItemClickListener;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsReq;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.ihago.channel.srv.mgr.ChannelPlugin;

public class GameSharePresenter {
    /**
     * May be null; every use in these files checks it before calling into it.
     */
    GameShareView view;
    /**
     * Package-private so InviteClickHandler can read and sort it. It stays null until the first
     * non-empty channel load, and onChannelsLoaded replaces it with a new list.
     */
    List<ChannelInvite> channelItems;
    /**
     * Outer listener, called after the click handler has updated item state and removed the row.
     */
    ItemClickListener listener;

    /**
     * One handler instance is shared by both list views and routes each click to onFriendClick or
     * onChannelClick.
     */
    private ItemClickListener inviteClickListener = new InviteClickHandler(this);
    private List<FriendInvite> friendItems;
    /**
     * Created lazily by addPending. Items leave it only when dispatchPending finds them expired.
     */
    private List<GameInviteBase> pendingItems;
    /**
     * Kept as a single instance so the remove calls in dispatchPending and cancel can find the
     * earlier post. A new lambda on each post could not be removed.
     */
    private Runnable dispatchRunnable = () -> dispatchPending();
    private GameShareDataAdapter shareDataAdapter;
    private String gameId;
    private Context context;
    private Set<Long> seatUids;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public GameSharePresenter(GameShareView view, Context context, String gameId) {
        this.view = view;
        this.context = context;
        this.gameId = gameId;
    }

    /**
     * 设置邀请好友容器，并创建数据分发器
     *
     * @param inviteFriendContainer 邀请好友容器
     */
    public void setInviteContainer(TeamInviteServicesController.InviteFriendContainer
                                           inviteFriendContainer) {
        // A null container leaves shareDataAdapter null, so the presenter queries friends itself
        // and manages pending expiry.
        if (inviteFriendContainer != null) {
            MLog.info("GameSharePresenter", "need new GameShareDataAdapter");
            shareDataAdapter = new GameShareDataAdapter(inviteFriendContainer);
            shareDataAdapter.setPresenter(this);
            shareDataAdapter.start();
        }
    }

    /**
     * When true, queryFriends returns early, InviteClickHandler skips addPending, and
     * resumeDispatch does nothing.
     */
    final boolean hasShareDataAdapter() {
        return shareDataAdapter != null;
    }

    // 移除已超时的待处理项，并为剩余项安排下一次调度
    private void dispatchPending() {
        // Removes any post already queued, so only one timer is outstanding even when addPending
        // calls this while an earlier post is waiting.
        YYTaskExecutor.removeRunnableFromMainThread(dispatchRunnable);
        long now = System.currentTimeMillis();
        Iterator<GameInviteBase> it = pendingItems.iterator();
        long next = Long.MAX_VALUE;
        while (it.hasNext()) {
            GameInviteBase item = it.next();
            // Expired items are dropped from pendingItems and from the visible rows. The rest set
            // the delay of the next pass.
            if (item.state.checkExpired(now)) {
                it.remove();
                notifyRemoved(item);
            } else {
                // The time left until this invite expires (30 s after it began waiting) becomes the
                // repost delay. For example, invites made 3000 ms and 500 ms ago give next = 27000.
                long t = 30 * 1000 - (now - item.state.getTimestamp());
                if (t < next) {
                    next = t;
                }
            }
        }
        // When nothing is left pending, nothing is reposted. The chain only starts again through
        // addPending or resumeDispatch.
        if (pendingItems.size() > 0) {
            YYTaskExecutor.postToMainThread(dispatchRunnable, next);
        }
    }

    /**
     * Each new item triggers a full pass, which recomputes the earliest expiry across all pending
     * items and replaces the queued timer.
     */
    void addPending(GameInviteBase item) {
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        pendingItems.add(item);
        dispatchPending();
    }

    // 通知删除
    void notifyRemoved(GameInviteBase item) {
        // Searches by reference (==), not by uid. If friendItems has since been replaced by
        // onFriendsLoaded, pos stays -1 and the view is left untouched.
        if (item instanceof FriendInvite) {
            int pos = -1;
            for (int i = 0; i < friendItems.size(); ++i) {
                if (friendItems.get(i) == (FriendInvite) item) {
                    pos = i;
                    break;
                }
            }

            if (view != null && pos >= 0) {
                view.removeItem(0, pos);
            }
        } else {
            // Any item that is not a FriendInvite is treated as a ChannelInvite and removed from
            // group 1. The cast requires that type.
            int pos = -1;
            for (int i = 0; i < channelItems.size(); ++i) {
                if (channelItems.get(i) == (ChannelInvite) item) {
                    pos = i;
                    break;
                }
            }
            if (view != null && pos >= 0) {
                view.removeItem(1, pos);
            }
        }
    }

    /**
     * Uses pluginInfo.pid as the game id. Nothing is shown when the game info service has no entry
     * for that id.
     */
    void showPluginToast(@NonNull PluginInfo pluginInfo) {
        IGameInfoService gameService = ServiceManagerProxy.getServiceManager()
                .getService(IGameInfoService.class);
        GameInfo gameInfo = gameService.getGameInfoByGid(pluginInfo.pid);
        if (gameInfo != null) {
            ToastUtils.showToast(RuntimeContext.sApplicationContext,
                    StringUtils.formatWitUSLocal(ResourceUtils.getString(R.string.toast_channel_in_game), gameInfo.getGname()), 0);
        }
    }

    /**
     * 玩法弹窗标签和item列表数据
     */
    public List<ItemView> createMenuItems() {
        // List order fixes the group indexes: friends are 0 and channels are 1, the same values
        // notifyRemoved and markInvited pass to removeItem.
        List<ItemView> items = new ArrayList<>(2);
        items.add(createFriendMenuItem());
        items.add(createChannelMenuItem());
        return items;
    }

    private ItemView createFriendMenuItem() {
        ItemView item = new ItemView();
        FriendInviteView list =
                new FriendInviteView(context);
        list.setItemClickListener(inviteClickListener);
        item.view = list;
        item.text = ResourceUtils.getString(R.string.title_invite_friends);
        return item;
    }

    private ItemView createChannelMenuItem() {
        ItemView item = new ItemView();
        ChannelInviteView list =
                new ChannelInviteView(context);
        list.setItemClickListener(inviteClickListener);
        item.view = list;
        item.text = ResourceUtils.getString(R.string.title_invite_channels);
        return item;
    }

    /**
     * 查询可邀请的好友列表
     */
    public void queryFriends() {
        // 已有分发器时不在这里查询好友
        if (hasShareDataAdapter()) {
            return;
        }

        // Asks the gateway for at most 40 friends.
        GetHFAFriendsReq req = new GetHFAFriendsReq.Builder()
                .limit(40L)
                .build();

        Header header = ProtoManager.getInstance().getHeader("ikxd_apigateway_d");
        ApiGateway request = new ApiGateway.Builder().header(header)
                .get_hfa_friends_req(req)
                .uri(Uri.kUriGetHFAFriendsReq)
                .build();

        // A successful reply flows through handleFriendList into onFriendsLoaded. Timeout and
        // error paths instead post an empty list to the main thread.
        ProtoManager.getInstance().send(request, new IProtoCallback<ApiGateway>() {
            @Override
            public void onResponse(@Nullable ApiGateway message) {
                handleFriendList(message);
            }

            void handleFriendList(@Nullable ApiGateway message) {
                // A missing reply or missing response body only logs. friendItems and the view
                // keep their previous contents.
                if (message == null || message.get_hfa_friends_res == null) {
                    MLog.info("GameSharePresenter", "queryInviteFriendList error, proto is null");
                    return;
                }
                List<UserInfo> uInfoList = message.get_hfa_friends_res.users;
                // print debug info
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                // Builds a fresh list and skips null users. onFriendsLoaded then stores the same
                // list and hands it to the view.
                friendItems = new ArrayList<>(FP.size(uInfoList));
                FriendInvite item;
                FindFriend ff;
                for (UserInfo it : uInfoList) {
                    if (it == null) {
                        continue;
                    }
                    ff = FindFriend.transform(it);
                    item = new FriendInvite(ff);
                    friendItems.add(item);
                    sb.append("" + it.uid + ", ");
                }
                sb.append("]");
                MLog.info("GameSharePresenter", "queryInviteFriendList success,size:%d, uids = %s",
                        friendItems.size(), sb.toString());
                onFriendsLoaded(friendItems);
            }

            @Override
            public boolean retryWhenTimeout(boolean hasRetry) {
                MLog.info("GameSharePresenter", "queryInviteFriendList retryWhenTimeout");
                // On timeout the friend group is cleared by posting an empty list to the main
                // thread, and false is returned to the proto layer.
                YYTaskExecutor.postToMainThread(() -> onFriendsLoaded(Collections.emptyList()));
                return false;
            }

            @Override
            public boolean retryWhenError(boolean hasRetry, String reason, int errorCode) {
                MLog.info("GameSharePresenter", "queryInviteFriendList retryWhenError");
                YYTaskExecutor.postToMainThread(() -> onFriendsLoaded(Collections.emptyList()));
                return false;
            }
        });
    }

    /**
     * 查询我加入的房间列表
     */
    public void queryChannels() {
        IChannelCenterService service =
                ServiceManagerProxy.getServiceManager().getService(IChannelCenterService.class);
        // The success result is handed to the main thread. A null or empty channel list leaves
        // channelItems and the view as they were.
        service.getMyJoinedChannels(new IChannelCenterService.IGetMyJoinedChannelsCallBack() {

            @Override
            public void onSuccess(final ArrayList<MyJoinChannelItem> myJoinChannelList) {
                MLog.info("GameSharePresenter", "queryMyChannelList size: %s", FP.size(myJoinChannelList));
                YYTaskExecutor.postToMainThread(() -> {
                    if (!FP.empty(myJoinChannelList)) {
                        onChannelsLoaded(myJoinChannelList);
                    }
                });
            }

            @Override
            public void onError(int code, Exception exception) {
                // Errors are only logged, so the channel group keeps whatever it showed before.
                MLog.info("GameSharePresenter", "queryMyChannelList errorCode: %s , ex: %s", code, exception);
            }
        }, false);
    }


    // 原始数据加载完了回来这里，赋值给view，然后异步查询各个需要的扩展数据
    private void onChannelsLoaded(List<MyJoinChannelItem> data) {
        // Rebuilt from scratch with null entries dropped. The view gets the list right away, and
        // the avatar and plugin queries below later fill fields on these same objects.
        channelItems = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); ++i) {
            MyJoinChannelItem myJoinChannelItem = data.get(i);
            if (myJoinChannelItem != null) {
                ChannelInfo item = new ChannelInfo(myJoinChannelItem);
                ChannelInvite channelStub = new
                        ChannelInvite(item);
                channelItems.add(channelStub);
            }
        }
        if (view != null) {
            view.setChannelList(channelItems);
        }

        // 查房间主的大logo、性别
        queryChannelAvatars();

        // 查询房间当前的玩法Id
        queryChannelPlugins();
    }

    /**
     * 查询房间房主的大 logo 和性别
     */
    private void queryChannelAvatars() {
        if (FP.empty(channelItems)) {
            return;
        }

        List<Long> uids = new ArrayList<>(channelItems.size());
        for (int i = 0; i < channelItems.size(); ++i) {
            // Adds one uid per channel, so an owner of several channels appears more than once.
            uids.add(channelItems.get(i).channel.ownerUid);
        }

        UserInfoModule module = KvoModuleManager.getModule(UserInfoModule.class);
        module.getUserInfos(uids, new OnProfileCallback() {
            @Override
            public void onSuccess(int i, List<UserInfoKS> list) {
                MLog.info("GameSharePresenter", "queryChannelAvatar onSuccess size: %s", FP.size(list));
                if (FP.empty(list)) {
                    return;
                }

                // Gives each channel the first profile whose uid matches its owner. Owners missing
                // from the reply keep their old avatar and gender. The view refresh is posted to
                // the main thread.
                for (int i1 = 0; i1 < channelItems.size(); ++i1) {
                    ChannelInvite item = channelItems.get(i1);
                    for (int j = 0; j < list.size(); ++j) {
                        UserInfoKS ks = list.get(j);
                        if (ks != null && ks.uid == item.channel.ownerUid) {
                            item.channel.avatar = ks.avatar;
                            item.channel.gender = ks.getSex();
                            break;
                        }
                    }
                }

                YYTaskExecutor.postToMainThread(() -> {
                    if (view != null) {
                        view.notifyChannelListChanged();
                    }
                });
            }

            @Override
            public void onFail(int i, String s, String s1) {
                MLog.info("GameSharePresenter", "queryChannelAvatar onFail");
            }
        });


    }

    /**
     * 查询当前房间的当前玩法, 先组装cid，在用来取cid的当前PluginInfo
     */
    private void queryChannelPlugins() {
        if (FP.empty(channelItems)) {
            return;
        }

        // The set removes duplicate cids, so each channel id is queried once.
        HashSet<String> set = new HashSet<>(channelItems.size());

        for (int i = 0; i < channelItems.size(); ++i) {
            ChannelInvite item = channelItems.get(i);
            if (item != null && item.channel != null) {
                set.add(item.channel.cid);
            }
        }

        queryPluginInfo(set, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> list) {
                // Plugin fields were already written by queryPluginInfo before this runs, so
                // skipping here only skips the re-sort and the view update.
                if (view == null || FP.empty(list)) {
                    return;
                }
                // Sorts by the ordering defined in ChannelInvite, which can now depend on the
                // plugin info that was just filled in. Sorting changes the row indexes that
                // notifyRemoved will find later.
                Collections.sort(channelItems);
                view.setChannelList(channelItems);
            }

            @Override
            public void onFailed(String msg) {
            }
        });

    }

    /**
     * Also used by InviteClickHandler for a single cid. Plugin data is written into channelItems
     * before callBack runs, so the callback sees the updated fields. An empty set returns without
     * calling callBack at all.
     */
    final void queryPluginInfo(HashSet<String> cidSet, IPluginInfoCallBack callBack) {
        if (FP.empty(cidSet)) {
            return;
        }
        IChannelCenterService service =
                ServiceManagerProxy.getServiceManager().getService(IChannelCenterService.class);
        service.queryChannelPluginInfoByCid(cidSet, new IPluginInfoCallBack() {
            @Override
            public void onGetPluginInfoList(List<ChannelPlugin> list) {
                if (!FP.empty(list)) {
                    for (int i = 0; i < list.size(); ++i) {
                        ChannelPlugin cur = list.get(i);
                        if (cur == null) {
                            continue;
                        }
                        // Only the first row with an equal cid is updated. A null plugin_info
                        // keeps that row's previous plugin.
                        for (int j = 0; j < channelItems.size(); ++j) {
                            ChannelInvite item = channelItems.get(j);

                            if (item != null && item.channel != null &&
                                    StringUtils.equal(item.channel.cid, cur.cid)) {
                                if (cur.plugin_info != null) {
                                    item.channel.plugin = cur.plugin_info;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    MLog.info("GameSharePresenter", "queryChannelCurPluginId size is 0");
                }

                // The callback gets the raw list, even when it is null or empty.
                if (callBack != null) {
                    callBack.onGetPluginInfoList(list);
                }
            }

            @Override
            public void onFailed(String msg) {
                MLog.info("GameSharePresenter", "queryChannelCurPluginId msg: %s", msg);
                if (callBack != null) {
                    callBack.onFailed(msg);
                }
            }
        });
    }

    /**
     * Re-arms the expiry timer, for example after cancel removed it, but only when the presenter
     * is managing pending items itself.
     */
    public void resumeDispatch() {
        // 仅在没有分发器时继续调度
        if (FP.size(pendingItems) > 0 && !hasShareDataAdapter()) {
            // 继续调度
            dispatchPending();
        }
    }

    /**
     * Only removes the queued runnable. pendingItems is kept, so resumeDispatch can pick the timer
     * up again.
     */
    public void cancel() {
        YYTaskExecutor.removeTask(dispatchRunnable);
    }

    /**
     * Friends whose uid is in seatUids are dropped, and every remaining friend has its state
     * reset. Example: seats {7} and friends with uids 5, 7 and 9 give a list of 5 and 9, both
     * reset. A null or empty seat set returns before any filtering, so existing states stay.
     */
    public void onSeatChanged(Set<Long> seatUids) {
        this.seatUids = seatUids;

        int size = FP.size(friendItems);
        MLog.info("GameSharePresenter", "onSeatChanged : %s  size: %s", this.seatUids, size);
        if (FP.empty(this.seatUids) || FP.empty(friendItems)) {
            return;
        }

        // The filtered list replaces friendItems once posted, so dropped friends come back only
        // when a full friend list is loaded again.
        List<FriendInvite> items = new ArrayList<>(friendItems.size());
        for (int i = 0; i < friendItems.size(); ++i) {
            FriendInvite friendItem = friendItems.get(i);
            if (friendItem != null && friendItem.findFriend != null &&
                    !this.seatUids.contains(friendItem.findFriend.getUid())) {
                friendItem.state.reset();
                items.add(friendItem);
            }
        }

        // notify ui update
        YYTaskExecutor.postToMainThread(() -> onFriendsLoaded(items));
    }

    /**
     * Public so a data adapter can push lists. Replacing the reference means notifyRemoved, which
     * matches by reference, will not find items from the old list.
     */
    public void onFriendsLoaded(List<FriendInvite> list) {
        friendItems = list;
        if (view != null) {
            view.setFriendList(list);
        }
    }

    // 标识某个item已经被点邀请了，外界调用
    public void markInvited(FriendInvite item) {
        if (FP.empty(friendItems) || item == null) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < friendItems.size(); ++i) {
            FriendInvite it = friendItems.get(i);
            if (it.findFriend.getUid() == item.findFriend.getUid()) {
                pos = i;
                if (item.state.isWaiting()) {
                    it.state.markWaiting();
                } else {
                    it.state.reset();
                }
                break;
            }
        }

        if (view != null && pos >= 0) {
            view.removeItem(0, pos);
        }
    }

    public String getGameId() {
        return gameId;
    }
}
