/*
 * Runs a team-game invite session. While a room is entered, it loads the friend list from the API
 * gateway every minute and wraps each friend as InviteFriendData in the observable
 * InviteFriendContainer, which marks invited friends until 30 seconds pass or an invite-invalid
 * event arrives. Inviting sends an IM team invite through the given service and tells the weakly
 * held notify listeners. Sharing maps a platform number to one of five builders that fill
 * ShareData from the share info and a team link, and the builders prefer the short URL fetched
 * once team data is ready. onEnterRoom starts the polling and registers the listener, and
 * onExitRoom stops both and clears the cached link, the panel and the invite records.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.AConfigData;
import com.yy.base.env.RuntimeContext;
import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.SystemUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamInviteService;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.IGameTeamInviteService;
import com.yy.hiyo.game.service.callback.IIMGameInviteListener;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.data.ShareData;

import common.Header;

import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsReq;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeamInviteServicesController implements TeamInviteService {
    private static final String TAG = "TeamInviteServicesContr";

    // 开黑监听队列
    private final List<WeakReference<com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener>> listeners = new ArrayList<>();
    public final List<InviteFriendData> inviteFriends = new ArrayList<>();
    /**
     * Gives the share info and share service once in the constructor; ensureShareData asks it
     * again for share info, but the share service is never fetched again.
     */
    private final com.yy.game.gamemodule.teamgame.teammatch.base.IInviteShareProvider matchProvider;
    /**
     * Shared with the invite panel built by getGameInviteHelper; nothing in this class reassigns
     * it, so observers can bind to it once.
     */
    InviteFriendContainer inviteContainer = new InviteFriendContainer();

    private com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo shareData;

    /**
     * Starts true, so refreshRunnable does nothing until onEnterRoom; volatile so that a write
     * from any thread is seen by the runnable on the main thread.
     */
    private volatile boolean isRoomExited = true;

    /**
     * Null at first, reset to empty by onTeamDataReady and filled by the ShortUrlUtil callback;
     * once it is non-empty, buildShareLink returns it in place of the long link.
     */
    private String shortUrl = null;

    private IIntlShareService intlShareService;

    private IServiceManager serviceManager;

    public TeamInviteServicesController(com.yy.game.gamemodule.teamgame.teammatch.base.IInviteShareProvider matchProvider, IServiceManager serviceManager) {
        this.matchProvider = matchProvider;
        this.serviceManager = serviceManager;
        if (this.matchProvider != null) {
            shareData = matchProvider.getInviteShareInfo();
            intlShareService = matchProvider.getShareService();
        }
    }

    /**
     * Sends the request asynchronously and returns the container's friends list at once, so the
     * caller sees the previous load; the new data reaches the container later through
     * handleFriends. The request is limited to 40 friends.
     */
    private List<InviteFriendData> loadFriends() {
        MLog.info(TAG, "on load friends data,ts:%d", System.currentTimeMillis());
        GetHFAFriendsReq friendsReq = new GetHFAFriendsReq.Builder().limit(40L).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_apigateway_d");
        ApiGateway gateway = new ApiGateway.Builder()
                .header(header)
                .get_hfa_friends_req(friendsReq)
                .uri(Uri.kUriGetHFAFriendsReq).build();
        ProtoManager.getInstance().send(gateway,
                new IProtoCallback<ApiGateway>() {

                    @Override
                    public void onResponse(@Nullable ApiGateway res) {
                        handleFriends(res);
                    }

                    @Override
                    public boolean retryWhenTimeout(boolean isOnlyWifiConnected) {
                        MLog.info(TAG, "on load friends timeout:" + isOnlyWifiConnected);
                        return false;
                    }

                    @Override
                    public boolean retryWhenError(boolean isOnlyWifiAvailble, String message, int code) {
                        MLog.info(TAG, "on load friends error:%s ,code:%d", message, code);
                        return false;
                    }

                    // A null response or a missing friends result only logs, which leaves the
                    // previous list and invite marks as they were.
                    private void handleFriends(@Nullable ApiGateway res) {
                        if (res == null || res.get_hfa_friends_res == null) {
                            MLog.error(TAG, "getFriends error, proto is null");
                        } else {
                            // The loop below runs only when the response carries a friends
                            // result.
                            List<UserInfo> list = res.get_hfa_friends_res.users;
                            StringBuilder builder = new StringBuilder();
                            builder.append("[");
                            // Each UserInfo is converted to a FindFriend, and the builder gathers
                            // uids only for the log line.
                            List<FindFriend> uids = new ArrayList<>();
                            for (UserInfo userInfo : list) {
                                uids.add(FindFriend.transform(userInfo));
                                builder.append(userInfo.uid + ", ");
                            }
                            builder.append("]");
                            MLog.info(TAG, "on get friends success,size:%d, uids = %s", uids.size(), builder.toString());
                            // Publishes the plain list to rawFriends observers; setFriends then
                            // builds the wrapped list and carries over recent invite marks.
                            inviteContainer.setValue("rawFriends", uids);
                            // 更新邀请状态
                            inviteContainer.setFriends(uids);
                        }
                    }
                });
        return inviteContainer.friends;
    }

    @Override
    public InviteFriendContainer getInviteContainer() {
        return inviteContainer;
    }

    @Override
    public GameShareConfig getGameShareConfig() {
        // Returns null when nothing is stored under this code or the stored config is another
        // type, because instanceof is false for null.
        AConfigData config = (AConfigData) UnifyConfig.INSTANCE.getConfigData(BssCode.GAME_SHARE_CONFIG);
        if (config instanceof GameShareConfig) {
            return (GameShareConfig) config;
        }
        return null;
    }

    private com.yy.game.module.gameinvite.share.GameSharePanel gameInviteHelper;

    @Override
    public com.yy.game.module.gameinvite.share.GameSharePanel getGameInviteHelper
            (boolean isRoomInvite, Context context, String roomId, boolean usePreStandard) {
        // When usePreStandard is false, the cached panel is returned as is, which is null unless
        // an earlier call with usePreStandard true created one since the last onExitRoom. Only
        // that creating call's context, room flag and roomId are used; later calls reuse the same
        // panel.
        if (!usePreStandard) {
            return gameInviteHelper;
        } else {
            if (gameInviteHelper == null) {
                gameInviteHelper = new com.yy.game.module.gameinvite.panel.InvitePanel(context, isRoomInvite, roomId);
                gameInviteHelper.setInviteContainer(inviteContainer);
            }
            return gameInviteHelper;
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing every pending copy first keeps at most one scheduled, even if onEnterRoom
            // posts it again while a delayed run is queued.
            YYTaskExecutor.removeRunnableFromMainThread(refreshRunnable);
            // A run that was queued before onExitRoom sees the flag set and ends the chain without
            // loading.
            if (!isRoomExited) {
                loadFriends();
                // 1min获取一次
                YYTaskExecutor.postToMainThread(refreshRunnable, 1000 * 60);
            }
        }
    };

    @Override
    public void onEnterRoom() {
        MLog.info(TAG, "on enter room");
        isRoomExited = false;
        // Posted with no delay, so the first load comes on the next main-thread turn and later
        // loads follow from the runnable itself.
        YYTaskExecutor.postToMainThread(refreshRunnable);
        if (serviceManager != null) {
            IGameInviteService inviteService = serviceManager.getService(IGameInviteService.class);
            // Registers so that an invalidated invite clears that friend's mark; onExitRoom
            // unregisters the same listener instance.
            inviteService.registerGameInviteInvalidListener(inviteInvalidListener);
        }
    }

    @Override
    public void onExitRoom() {
        MLog.info(TAG, "on exit room");
        isRoomExited = true;
        // Clearing the short link and the cached panel makes the next room build a fresh link and
        // panel; inviteContainer.clear drops the invite records and the expiry check but keeps the
        // friend lists.
        shortUrl = null;
        gameInviteHelper = null;
        inviteContainer.clear();
        YYTaskExecutor.removeRunnableFromMainThread(refreshRunnable);
        if (serviceManager != null) {
            IGameInviteService inviteService = serviceManager.getService(IGameInviteService.class);
            inviteService.unRegisterGameInviteInvalidListener(inviteInvalidListener);
        }
    }

    @Override
    public void inviteFriend(IGameTeamInviteService inviteService, String teamId, final GameInfo gameInfo, InviteFriendData inviteFriendData) {
        // gameInfo must not be null here, because its team template is read before the
        // five-argument overload checks for null.
        inviteFriend(inviteService, teamId, gameInfo, inviteFriendData, gameInfo.getTeamTemplate());
    }

    @Override
    public void inviteFriend(IGameTeamInviteService inviteService, String teamId, final GameInfo gameInfo, InviteFriendData inviteFriendData, int teamTemplate) {
        // The friend is marked invited before the checks below and whatever their outcome, so the
        // pending state shows even when no IM invite is sent; a friend already marked is left
        // unchanged.
        inviteContainer.invite(inviteFriendData);
        if (inviteService != null && !TextUtils.isEmpty(teamId) && gameInfo != null) {
            inviteService.teamInviteByIm(gameInfo.getGid(), teamId, teamTemplate, inviteFriendData.mFriends.getUid());
            // Listeners get teamId in the roomId parameter, and only after the IM invite has been
            // issued.
            notifyListeners(inviteFriendData.mFriends.getUid(), teamId, gameInfo);
        }
    }

    @Override
    public void shareGame(Context context, int platform, GameInfo gameInfo, String teamId) {
        // As with inviteFriend, gameInfo must not be null because the template is read from it
        // first.
        shareGame(context, platform, gameInfo, teamId, gameInfo.getTeamTemplate());
    }

    @Override
    public void shareGame(Context context, int platform, GameInfo gameInfo, String teamId, int teamTemplate) {
        // Routing: 1 goes to shareLink, 2 to shareSystem, 3 to shareText, 4 to shareCard and 5 to
        // shareDirectLink; any other value shares nothing.
        if (platform == 1) {
            shareLink(teamId, gameInfo, teamTemplate);
        } else if (platform == 2) {
            shareSystem(teamId, gameInfo, teamTemplate);
        } else if (platform == 4) {
            shareCard(teamId, gameInfo, teamTemplate);
        } else if (platform == 3) {
            shareText(teamId, gameInfo, teamTemplate);
        } else if (platform == 5) {
            shareDirectLink(teamId, gameInfo, teamTemplate);
        }
    }

    @Override
    public synchronized void addInviteNotifyListener(com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener listener) {
        // Rejects null, then walks the list once to drop references whose listener has been
        // collected and to return early if the same instance is already present (compared by
        // identity). Each listener is therefore held at most once, and only weakly, so registering
        // it does not keep it alive.
        if (listener == null) {
            MLog.info(TAG, "register invite notify err,notify null");
            return;
        }
        Iterator<WeakReference<com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener> weakRefer = iterator.next();
            if (weakRefer == null || weakRefer.get() == null) {
                // 为空，清除引用
                iterator.remove();
            } else {
                if (weakRefer.get() == listener) {
                    return;
                }
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void onTeamDataReady(String teamId, GameInfo gameInfo, int teamTemplate) {
        // A link needs both a team id and game info; without them, shortUrl keeps its earlier
        // value.
        if (!StringUtils.isEmpty(teamId) && gameInfo != null) {
            // Drops a short link from an earlier team, so the request below builds and shortens
            // this team's long link instead of reusing the old one.
            shortUrl = "";
            requestShortUrl(teamId, gameInfo, teamTemplate);
        } else {
            MLog.error(TAG, "onTeamDataReady error.teamId:%s, info:%s", teamId, gameInfo);
        }

    }

    @Override
    public void setShareData(com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo shareData) {
        this.shareData = shareData;
    }

    private void requestShortUrl(String teamId, final GameInfo gameInfo, final int teamTemplate) {
        // Skips the request when a short link is already set.
        if(!FP.empty(shortUrl)) {
            MLog.info(TAG, "short share url:%s", shortUrl);
            return;
        }
        // shareData must be set here, because getUrl is called on it directly.
        String fullUrl = buildShareLink(shareData.getUrl(), gameInfo, teamId, teamTemplate);
        // The callback arrives later, and until it succeeds, shares use the long link; on error
        // nothing changes, so the long link stays in use for this team.
        ShortUrlUtil.getShortUrl(fullUrl, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String input, String resultUrl) {
                MLog.info(TAG, "input :%s, shortUrl:%s", input, resultUrl);
                shortUrl = resultUrl;
            }

            @Override
            public void onError(String input, int code, String errorMsg) {

            }
        });
    }

    /**
     * 通知监听
     */
    private synchronized void notifyListeners(long uid, String roomId, GameInfo gameInfo) {
        // Synchronized on the same monitor as addInviteNotifyListener, so registering and
        // notifying do not interleave; the walk drops collected references and calls
        // onFriendInvited on each live listener in registration order.
        if (listeners.isEmpty()) {
            return;
        }

        Iterator<WeakReference<com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<com.yy.game.gamemodule.teamgame.teammatch.dogame.InviteNotifyListener> weakRefer = iterator.next();
            if (weakRefer == null || weakRefer.get() == null) {
                // 为空，清除引用
                iterator.remove();
            } else {
                weakRefer.get().onFriendInvited(uid, roomId, gameInfo);
            }
        }
    }

    /**
     * A text-only system share whose content comes from buildShareText with the team link
     * embedded.
     */
    private void shareText(String teamId, final GameInfo gameInfo, int teamTemplate) {
        if (ensureShareData()) {
            ShareData shareData = ShareData.builder()
                    .to(1)
                    .type(0)
                    .text(buildShareText(teamId, gameInfo, teamTemplate))
                    .systemShare(true)
                    .build();
            intlShareService.share(2, shareData);
        }
    }

    /**
     * Sends the text plus the link as gotoUrl. this.shareData is needed because the local variable
     * of the same name is already in scope inside its own initializer.
     */
    private void shareLink(String teamId, GameInfo gameInfo, int teamTemplate) {
        if (ensureShareData()) {
            ShareData shareData = ShareData.builder()
                    .to(2)
                    .type(2)
                    .text(buildShareText(teamId, gameInfo, teamTemplate))
                    .gotoUrl(buildShareLink(this.shareData.getUrl(), gameInfo, teamId, teamTemplate))
                    .build();
            intlShareService.share(5, shareData);
        }
    }

    /**
     * Builds the same content as shareText and differs only in the channel number passed to share.
     */
    private void shareSystem(String teamId, GameInfo gameInfo, int teamTemplate) {
        if (ensureShareData()) {
            ShareData shareData = ShareData.builder()
                    .type(0)
                    .to(1)
                    .text(buildShareText(teamId, gameInfo, teamTemplate))
                    .systemShare(true)
                    .build();
            intlShareService.share(1, shareData);
        }
    }

    /**
     * Uses the share info's title, image and subtitle rather than buildShareText, and sets the
     * team link as gotoUrl; here the local is named data, so shareData means the field.
     */
    private void shareCard(String teamId, GameInfo gameInfo, int teamTemplate) {
        if (ensureShareData()) {
            ShareData data = ShareData.builder()
                    .type(2)
                    .title(shareData.getTitle())
                    .imgPath(shareData.getImage())
                    .text(shareData.getSubtitle())
                    .gotoUrl(buildShareLink(this.shareData.getUrl(), gameInfo, teamId, teamTemplate))
                    .build();
            intlShareService.share(6, data);
        }
    }

    /**
     * Builds the same ShareData as shareLink but sends it with a different channel number.
     */
    private void shareDirectLink(String teamId, GameInfo gameInfo, int teamTemplate) {
        if (ensureShareData()) {
            ShareData data = ShareData.builder()
                    .to(2)
                    .type(2)
                    .text(buildShareText(teamId, gameInfo, teamTemplate))
                    .gotoUrl(buildShareLink(this.shareData.getUrl(), gameInfo, teamId, teamTemplate))
                    .build();
            intlShareService.share(9, data);
        }
    }

    /**
     * Fetches share info from the provider lazily when the constructor or setShareData left it
     * null; every share builder returns without sharing when this returns false.
     */
    private boolean ensureShareData() {
        if (shareData != null) {
            return true;
        }
        if (matchProvider != null) {
            shareData = matchProvider.getInviteShareInfo();
            if (shareData != null) {
                return true;
            }
        }
        MLog.error(TAG, "game share data is null");
        return false;
    }

    private String buildShareText(String teamId, GameInfo gameInfo, int teamTemplate) {
        final String SEPARATOR = "##";
        if (shareData != null && gameInfo != null) {
            String originalText = shareData.getContent();
            if (!TextUtils.isEmpty(originalText)) {
                // The text between the first and the last "##" is replaced by the link and a
                // space. Example: "Join ##x## now" gives start 5 and end 8, so the result is "Join
                // " + link + " " + " now". With a single "##", start equals end and nothing is
                // replaced.
                int start = originalText.indexOf(SEPARATOR);
                int end = originalText.lastIndexOf(SEPARATOR);
                if (start >= 0 && end > start) {
                    String content = originalText.substring(0, start)
                            + buildShareLink(shareData.getUrl(), gameInfo, teamId, teamTemplate)
                            + " " + originalText.substring(end + 2);
                    MLog.info(TAG, "share content:%s", content);
                    return content;
                }
            }
        }
        // Falls back to the unchanged content, or to an empty string when there is no share info.
        return shareData != null ? shareData.getContent() : "";
    }

    private String buildShareLink(String originalLink, GameInfo gameInfo, String teamId, int teamTemplate) {
        // Once a short link exists, every call returns it, whatever the arguments.
        if (!StringUtils.isEmpty(shortUrl)) {
            return shortUrl;
        }
        if (!TextUtils.isEmpty(originalLink) && gameInfo != null && !TextUtils.isEmpty(teamId)) {
            String link = originalLink;
            // A base link without "?" gets one, so its parameters begin with "?&"; a link that
            // already has a query just gets "&…" appended.
            if (!originalLink.contains("?")) {
                link += "?";
            }
            // The current account's uid fills both the uid and invite_uid parameters.
            link += StringUtils.formatWitUSLocal("&uid=%d&langCode=%s&game_id=%s&team_template=%d&team_id=%s&invite_uid=%d&h=%d",
                    AccountUtil.getUid(), SystemUtils.getLangAndCountry(), gameInfo.getGid(),
                    teamTemplate, teamId, AccountUtil.getUid(), UriProvider.getIdc());
            MLog.info(TAG, "parse share link:%s", link);
            return link;
        }
        // Without a base link, game info or team id, the base link comes back unchanged, whether
        // null or empty.
        return originalLink;
    }

    /**
     * 邀请信息
     */
    public static final class InviteFriendContainer extends KvoSource {
        /**
         * Invite marks last 30000 ms from inviteTs; isInviteStateValid and mCheckTask both measure
         * against this window.
         */
        private static final long INVITE_TIMEOUT_INTERVAL = 30 * 1000;
        public static final String Kvo_friends = "friends";
        /**
         * setFriends replaces this list through setValue, so observers registered under
         * Kvo_friends are notified of each load.
         */
        @KvoFieldAnnotation(name = Kvo_friends)
        public final List<InviteFriendData> friends = new ArrayList<>();
        public static final String Kvo_rawFriends = "rawFriends";
        @KvoFieldAnnotation(name = Kvo_rawFriends)
        public final List<FindFriend> rawFriends = new ArrayList<>();
        public static final String Kvo_hasOnlineCanInviteFriends = "hasOnlineCanInviteFriends";
        /**
         * True when at least one friend in the last load is online, not in a game and not
         * matching.
         */
        @KvoFieldAnnotation(name = Kvo_hasOnlineCanInviteFriends)
        public boolean hasOnlineCanInviteFriends = false;
        /**
         * Holds the invites still inside the window, keyed by uid in insertion order, and
         * mCheckTask walks it in that order. After setFriends, its values are the same objects as
         * in friends, so resetting one updates the listed friend.
         */
        private LinkedHashMap<Long, InviteFriendData> inviteFriendDataMap = new LinkedHashMap<>();

        /**
         * Accepts only a non-null invite with a friend and state 0; a second invite while one is
         * pending returns false and keeps the first timestamp. On acceptance, mCheckTask is
         * restarted at once and then waits out the remaining window.
         */
        public boolean invite(InviteFriendData invite) {
            if (invite != null && invite.mFriends != null &&
                    0 == invite.inviteState) {
                inviteFriendDataMap.put(invite.mFriends.getUid(), invite);
                invite.setValue("inviteState", 1);
                invite.inviteTs = System.currentTimeMillis();
                // 重制定时状态
                YYTaskExecutor.removeRunnableFromMainThread(mCheckTask);
                YYTaskExecutor.postToMainThread(mCheckTask);
                return true;
            }
            return false;
        }

        /**
         * Clears the marks of the given uids that are still tracked and ignores the rest;
         * mCheckTask stays scheduled and simply finds fewer entries.
         */
        public void resetInviteState(Set<Long> uids) {
            for (Long uid : uids) {
                InviteFriendData data = inviteFriendDataMap.get(uid);
                if (data != null) {
                    data.inviteTs = 0;
                    data.setValue("inviteState", 0);
                    inviteFriendDataMap.remove(uid);
                }
            }
        }

        /**
         * Rebuilds the wrapped list from a fresh friend list and keeps an invite mark only for
         * friends still listed whose invite is younger than 30000 ms; all other entries leave the
         * map without their old objects being reset.
         */
        public void setFriends(List<FindFriend> friends) {
            if (friends == null) {
                friends = new ArrayList<>();
            }
            // Iterates over a copy, so changes to the caller's list during this pass do not affect
            // it.
            List<FindFriend> newFriends = new CopyOnWriteArrayList<>(friends);
            List<InviteFriendData> values = new ArrayList<>();
            LinkedHashMap<Long, InviteFriendData> newInvites = new LinkedHashMap<>();
            boolean hasOnline = false;
            for (FindFriend friend : newFriends) {
                InviteFriendData data = new InviteFriendData(friend);
                if (friend.isOnline() && !friend.isInGame() && !friend.isMatching()) {
                    hasOnline = true;
                }
                long uid = friend.getUid();
                // Example: a friend invited 10000 ms ago passes state and timestamp to the new
                // object and stays tracked, while one invited 31000 ms ago comes back as a new
                // object without them.
                if (!inviteFriendDataMap.isEmpty() && inviteFriendDataMap.containsKey(uid)) {
                    InviteFriendData exist = inviteFriendDataMap.get(uid);
                    if (exist != null && isInviteStateValid(exist.inviteTs)) {
                        data.inviteState = exist.inviteState;
                        data.inviteTs = exist.inviteTs;
                        newInvites.put(uid, data);
                    }
                }
                values.add(data);
            }
            // The new map is installed before mCheckTask is reposted, so the check sees only the
            // carried invites.
            inviteFriendDataMap.clear();
            inviteFriendDataMap = newInvites;
            // 重制定时状态
            YYTaskExecutor.removeRunnableFromMainThread(mCheckTask);
            YYTaskExecutor.postToMainThread(mCheckTask);
            // Observers get the new list and the online flag only after the invite map is in
            // place.
            setValue("friends", values);
            setValue("hasOnlineCanInviteFriends", hasOnline);
        }

        private boolean isInviteStateValid(long ts) {
            long curTs = System.currentTimeMillis();
            // Example: a timestamp set 5000 ms ago gives 5000 < 30000, so it is valid; one set
            // 30000 ms ago is not.
            return curTs - ts < INVITE_TIMEOUT_INTERVAL;
        }

        private Runnable mCheckTask = new Runnable() {
            @Override
            public void run() {
                // Removes pending copies of itself, then walks the map: it resets and removes
                // expired entries, and at the first still-valid entry it reposts itself for that
                // entry's remaining time and stops. Example: invited at T and run at T+12000, next
                // is 30000 - 12000 = 18000 ms. If the clock passes the window between the two
                // reads, next is not positive and the entry is left for a later run.
                YYTaskExecutor.removeRunnableFromMainThread(mCheckTask);
                if (!inviteFriendDataMap.isEmpty()) {
                    // Iterates over a copy because expired entries are removed from the map inside
                    // the loop.
                    List<InviteFriendData> temp = new ArrayList<>(inviteFriendDataMap.values());
                    for (InviteFriendData friendData : temp) {
                        MLog.info(TAG, "uid:" + friendData.mFriends.getUid() + " cur:"
                                + System.currentTimeMillis() + " record:" + friendData.inviteTs);
                        if (isInviteStateValid(friendData.inviteTs)) {
                            long next = INVITE_TIMEOUT_INTERVAL - (System.currentTimeMillis() - friendData.inviteTs);
                            if (next > 0) {
                                YYTaskExecutor.postToMainThread(mCheckTask, next);
                                MLog.info(TAG, "start next invite check:%d,rest time:%d", friendData.mFriends.getUid(), next);
                                return;
                            } else {
                                MLog.info(TAG, "next invite timeout:%d,rest time:%d", friendData.mFriends.getUid(), next);
                            }
                        } else {
                            // 重制为没有邀请状态
                            friendData.inviteTs = 0;
                            friendData.setValue("inviteState", 0);
                            inviteFriendDataMap.remove(friendData.mFriends.getUid());
                            MLog.info(TAG, "remove timeout invite:%d", friendData.mFriends.getUid());
                        }
                    }
                } else {
                    MLog.info(TAG, "cache timeout task empty");
                }
            }
        };

        /**
         * Called from onExitRoom; it drops the records and the pending check without resetting any
         * invite state or touching the friend lists.
         */
        private void clear() {
            inviteFriendDataMap.clear();
            YYTaskExecutor.removeRunnableFromMainThread(mCheckTask);
        }
    }

    private IIMGameInviteListener.IGameInviteInvalidListener inviteInvalidListener = new IIMGameInviteListener.IGameInviteInvalidListener() {
        @Override
        public void onGameInviteInvalid(final long uid, String i18Key, String i18Value) {
            // The reset is posted to the main thread, where mCheckTask and the friend refresh also
            // run, so the invite map is changed on one thread.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // 邀请失效，重置邀请状态
                    ToastUtils.showToast(RuntimeContext.sApplicationContext,
                            ResourceUtils.getString(R.string.bT), 1);
                    // After the toast, this uid's mark is cleared through resetInviteState; a uid
                    // with no current mark is ignored.
                    Set<Long> chageIds = new HashSet<>();
                    chageIds.add(uid);
                    inviteContainer.resetInviteState(chageIds);
                }
            });
        }
    };
}
