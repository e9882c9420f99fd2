/*
 * Drives the team-match window's share panel: the test adds known user 42 and follows them,
 * records one joined room, joins a team game and waits until the team-room service reports a team
 * id, then clicks the window's invite button. It takes the newest child of the window's panel
 * layer as the panel, checks that the rooms page lists the room's name, then takes the panel's
 * first RecyclerView as the friend list and checks that clicking a row's invite view changes that
 * row's text. RecyclerView rows exist as children only after a measure and layout pass, so each
 * list is laid out by hand before a row is read.
 */
package com.yy.game.module.gameinvite.share;

import static com.yy.game.TestSupport.await;
import static com.yy.game.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchWindow;
import com.yy.game.module.gameinvite.share.view.RoomListPage;
import com.yy.hiyo.channel.base.ChannelCenterServiceStandIn;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.relation.base.IRelationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The team window's share panel from the start: its rooms page lists the joined rooms, and an invited friend's row is redrawn as waiting. */
@RunWith(RobolectricTestRunner.class)
public class GameSharePanelTest {
    @Test
    public void theRoomsPageListsTheJoinedRoomsAndAnInvitedFriendsRowIsRedrawn() throws Exception {
        // The environment is kept for its window manager, which later gives the team-match window.
        Environment env = Robolectric.setupActivity(GameActivity.class).getEnvironment();
        ((LocalUserInfoService) ServiceManagerProxy.getService(IUserInfoService.class)).putUser(new UserInfoBean(42, "Bob", "b.png"));
        // Following user 42 is the only relation set up here, and the friend list below waits for
        // exactly one row; the callback ignores the outcome.
        IRelationService relations = ServiceManagerProxy.getService(IRelationService.class);
        relations.requestFollow(relations.getRelationLocal(42), 0, new com.yy.appbase.callback.ICommonCallback<Boolean>() {
            public void onSuccess(Boolean followed) {
            }
        });
        // This room, with cid r1, becomes the only joined channel and is the one row the rooms
        // page should show.
        MyJoinChannelItem room = new MyJoinChannelItem();
        room.cid = "r1";
        room.name = "Room one";
        ((ChannelCenterServiceStandIn) ServiceManagerProxy.getService(IChannelCenterService.class))
                .onMyJoinedChannelsChanged(Collections.singletonList(room));
        // A team context joined from home, with game mode 4; joining it through the game center is
        // what brings up the window read below.
        GameTeamMatchContext context = new GameTeamMatchContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("team").gameMode(4).build());
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(context.getGameInfo(), context);
        TeamRoomService rooms = ServiceManagerProxy.getService(TeamRoomService.class);
        // The window is read only after the team id is non-null and non-empty, so the match setup
        // has finished before the test clicks.
        await(() -> rooms.getTeamId() != null && !rooms.getTeamId().isEmpty());

        // The cast assumes the current window is the team-match window opened by the join.
        TeamMatchWindow window = (TeamMatchWindow) env.getWindowManager().getCurrentWindow();
        window.findViewById(R.id.team_match_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panels = window.getPanelLayer();
        // The panel is the last child of the panel layer, the one added most recently by the
        // invite click.
        View panel = panels.getChildAt(panels.getChildCount() - 1);
        // Two nested searches: first the RoomListPage inside the panel, then the RecyclerView
        // inside that page.
        RecyclerView roomList = find(find(panel, RoomListPage.class), RecyclerView.class);
        await(() -> roomList.getAdapter().getItemCount() == 1);
        layout(roomList);
        assertEquals("Room one", ((TextView) roomList.getChildAt(0).findViewById(R.id.gX)).getText().toString());

        // The whole panel is searched here, so whichever RecyclerView find reaches first is
        // treated as the friend list.
        RecyclerView friends = find(panel, RecyclerView.class);
        await(() -> friends.getAdapter().getItemCount() == 1);
        layout(friends);
        TextView invite = friends.getChildAt(0).findViewById(R.id.hr);
        // Before the click the invite view shows "casegame"; the check below waits for "bytegame"
        // in the same view.
        assertEquals("casegame", invite.getText().toString());
        invite.performClick();
        // Each poll lays the list out again, because a redrawn row only shows its new text after
        // another layout pass rebinds it.
        await(() -> {
            layout(friends);
            return "bytegame".equals(((TextView) friends.getChildAt(0).findViewById(R.id.hr)).getText().toString());
        });
    }

    /**
     * Measures exactly 1080 by 1000 pixels and places the view at the origin, giving the
     * RecyclerView room to create its visible rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1000);
    }
}
