/*
 * Tests GameSharePresenter through a recording GameShareView and ItemClickListener. Every call on
 * either one appends a line to log, so assertions compare the exact order of view updates and
 * invites. The tests cover ordering rooms by their plugin type, inviting a room at most once,
 * feeding friends from the team invite container, and rescheduling a friend's pending invite check
 * to its expiry. Clicks go through an InviteClickHandler wrapping the presenter, and the main
 * looper is drained between steps.
 */
package com.yy.game.module.gameinvite.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamInviteService;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.ui.GameShareView;
import com.yy.game.module.gameinvite.share.ui.ItemClickListener;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import biz.PluginInfo;
import net.ihago.channel.srv.mgr.ChannelPlugin;

/** The invite presenter: friends from the gateway or the team's friend container, rooms whose plugin decides the invite. */
@RunWith(RobolectricTestRunner.class)
public class GameSharePresenterTest {
    /**
     * Entries take the forms "friends N", "channels cid...", "remove section/pos", "invite friend
     * uid" and "invite channel cid".
     */
    private final List<String> log = new ArrayList<>();
    private GameActivity activity;
    private GameSharePresenter presenter;
    /**
     * The last friend list handed to the view, so a test can click the same FriendInvite object
     * the presenter holds.
     */
    private List<FriendInvite> shownFriends;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        // The presenter is created for game "g1".
        presenter = new GameSharePresenter(new GameShareView() {
            public void setFriendList(List<FriendInvite> friends) {
                shownFriends = friends;
                log.add("friends " + friends.size());
            }

            public void setChannelList(List<ChannelInvite> channels) {
                StringBuilder cids = new StringBuilder("channels");
                for (ChannelInvite c : channels) {
                    cids.append(' ').append(c.channel.cid);
                }
                log.add(cids.toString());
            }

            public void notifyChannelListChanged() {
            }

            public void removeItem(int section, int pos) {
                log.add("remove " + section + "/" + pos);
            }
        }, activity, "g1");
        presenter.setListener(new ItemClickListener() {
            public void onFriendClick(FriendInvite bean) {
                log.add("invite friend " + bean.findFriend.getUid());
            }

            public void onChannelClick(ChannelInvite data) {
                log.add("invite channel " + data.channel.cid);
            }
        });
    }

    /**
     * Drains the main looper five times with 20 ms sleeps between drains, then once more. Work
     * running off the main thread gets about 100 ms to post results, which are then run.
     */
    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MyJoinChannelItem room(String cid) {
        MyJoinChannelItem item = new MyJoinChannelItem();
        item.cid = cid;
        item.name = cid;
        return item;
    }

    /**
     * Each room gets a plugin of the given type, all with pid "g2".
     */
    private static ChannelPlugin plugin(String cid, int type) {
        ChannelPlugin plugin = new ChannelPlugin();
        plugin.cid = cid;
        plugin.plugin_info = new PluginInfo();
        plugin.plugin_info.type = type;
        plugin.plugin_info.pid = "g2";
        return plugin;
    }

    @Test
    public void onlyARoomWithTheDefaultPluginIsInvited() {
        // The channel center returns two joined rooms: "busy" with plugin type 2 and "free" with
        // type 1.
        ServiceManagerProxy.getInstance().setService(IChannelCenterService.class, new IChannelCenterService() {
            public void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack) {
            }

            public void getMyJoinedChannels(IGetMyJoinedChannelsCallBack callBack, boolean refresh) {
                callBack.onSuccess(new ArrayList<>(Arrays.asList(room("busy"), room("free"))));
            }

            public void queryChannelPluginInfoByCid(Set<String> cids, IPluginInfoCallBack callBack) {
                callBack.onGetPluginInfoList(Arrays.asList(plugin("busy", 2), plugin("free", 1)));
            }
        });
        presenter.queryChannels();
        idle();
        // The list is set twice: first in joined order, then again with the type-1 room first once
        // plugin info arrives.
        assertEquals(Arrays.asList("channels busy free", "channels free busy"), log);

        InviteClickHandler clicks = new InviteClickHandler(presenter);
        // Index 1 is "busy" and index 0 is "free" in the reordered list. Across both clicks, the
        // only entries are marking row 0 of section 1, inviting "free", and setting the list
        // again; "busy" is never invited.
        clicks.onChannelClick(presenter.channelItems.get(1));
        clicks.onChannelClick(presenter.channelItems.get(0));
        assertEquals(Arrays.asList("remove 1/0", "invite channel free", "channels free busy"), log.subList(2, 5));
        // A second click on the invited room adds no entry.
        clicks.onChannelClick(presenter.channelItems.get(0));
        assertEquals(5, log.size());
    }

    @Test
    public void theTeamContainerFeedsTheFriendsAndAClickedFriendIsInvitedOnce() {
        FindFriend friend = new FindFriend();
        friend.uid = 42;
        // The container comes from the team invite service, and its friends list is filled before
        // it is attached to the presenter.
        TeamInviteServicesController.InviteFriendContainer container =
                ServiceManagerProxy.getService(TeamInviteService.class).getInviteContainer();
        container.friends.add(new InviteFriendData(friend));
        presenter.setInviteContainer(container);
        idle();
        // The friend's own invite state arrives too and is marked on the presenter's row.
        assertEquals(Arrays.asList("friends 1", "remove 0/0"), log);
        log.clear();

        FriendInvite invite = shownFriends.get(0);
        InviteClickHandler clicks = new InviteClickHandler(presenter);
        // The first click marks the row and invites uid 42; the second click on the same invite
        // adds nothing.
        clicks.onFriendClick(invite);
        clicks.onFriendClick(invite);
        assertEquals(Arrays.asList("remove 0/0", "invite friend 42"), log);
    }

    @Test
    public void aFriendInvitedWithoutTheTeamContainerIsCheckedAgainWhenTheInviteExpires() {
        FindFriend friend = new FindFriend();
        friend.uid = 7;
        FriendInvite invite = new FriendInvite(friend);
        // Without a container, friends are loaded straight into the presenter.
        presenter.onFriendsLoaded(new ArrayList<>(Arrays.asList(invite)));
        // Past the start's 10 s notice, so the invite's check is the next task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        new InviteClickHandler(presenter).onFriendClick(invite);
        // The next check of the pending invite is its expiry, about 30 s away, not at once.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue("delay " + delay, delay > 29_000);
        // The friend list, the row mark and the invite each appear exactly once.
        assertEquals(Arrays.asList("friends 1", "remove 0/0", "invite friend 7"), log);
    }
}
