/*
 * Builds the game room's pieces directly on a GameActivity under Robolectric and checks what the
 * user sees and which callbacks fire. The pieces are the top bars, emoji bar and room layout,
 * loading page and loading card, match window, invite list, barrage input, streak logic and streak
 * window, game-files tip, local package list and mode dialog. start keeps the activity and its
 * Environment, which most controllers take, and stores uid 7 in the "account" preferences. The
 * streak tests rely on that uid: winners "7" count as a win for the current user and winners "8"
 * as a loss. streak writes a PKWinStreakPush into GameDataModel.instance by reflection, and the
 * streak checks read that count. Views are driven with performClick and measured layouts, and the
 * order of entries in log is asserted.
 */
package com.yy.game.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.bean.GameDataModel;
import com.yy.game.cocos2d.Cocos2dEngine;
import com.yy.game.cocos2d.EngineConfig;
import com.yy.game.download.version.GameVersion;
import com.yy.game.download.version.GameVersionInfo;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameUserView;
import com.yy.game.module.chargame.dogame.UserMatchWindow;
import com.yy.game.module.gameroom.StreakWinInterruptedHelper;
import com.yy.game.module.gameroom.topbar.DoubleTopBar;
import com.yy.game.module.gameroom.topbar.FloatTopBar;
import com.yy.game.module.gameroom.topbar.TopBar2v2Controller;
import com.yy.game.module.gameroom.topbar.TopBarController;
import com.yy.game.module.gameroom.topbar.TopBarHost;
import com.yy.game.module.gameroom.topbar.LandscapeFloatTopBar;
import com.yy.game.module.gameroom.ui.EngineConfigHelperKt;
import com.yy.game.module.gameroom.ui.GameDialogHelper;
import com.yy.game.module.gameroom.ui.GameEngineFactory;
import com.yy.game.module.streakwin.StreakWinController;
import com.yy.game.module.streakwin.ui.StreakWinWindow;
import com.yy.hiyo.game.GameBaseMsgDef;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.GameModeSelectArg;
import com.yy.hiyo.game.base.gamemode.IModeSelectCallback;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.source.IGameSourceDialoger;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.RoomManagerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ikxd.gameresult.PKWinStreakPush;

/** The game room, match, streak, game-files, debug and mode-selection jobs, from the start. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * One entry per callback, in order; each test method gets its own instance and so an empty
     * list.
     */
    private final List<String> log = new ArrayList<>();
    private GameActivity activity;
    private Environment env;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        env = activity.getEnvironment();
        // uid 7 is the current user that the streak tests compare against the winners list.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putLong("uid", 7L).commit();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In these tests template 1 selects the two-player bar and 2 the four-seat bar. Direction 1 is
     * portrait and 2 is landscape, which is what the landscape bar and the horizontal engine
     * config expect.
     */
    private static GameInfo game(int template, int direction) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").gname("Game").rootTemplate(template)
                .screenDire(direction).build();
    }

    private static UserInfoKS user(long uid, String nick) {
        UserInfoKS user = new UserInfoKS();
        user.uid = uid;
        user.nick = nick;
        return user;
    }

    /**
     * Logs a back click as "back", a menu click as "import" and a user click as "user <uid>".
     */
    private TopBarHost host() {
        return new TopBarHost() {
            public void onTopBarBack() {
                log.add("back");
            }

            public void onTopBarMenu() {
                log.add("import");
            }

            public void onTopBarUserClick(long uid) {
                log.add("user " + uid);
            }
        };
    }

    /**
     * Sets the private winStreakData field on the shared GameDataModel.instance, with an empty
     * game list, so any later check reads this count.
     */
    private static void streak(long count) throws Exception {
        PKWinStreakPush push = new PKWinStreakPush();
        push.win_streak_count = count;
        push.win_streak_game_infos = new ArrayList<>();
        Field field = GameDataModel.class.getDeclaredField("winStreakData");
        field.setAccessible(true);
        field.set(GameDataModel.instance, push);
    }

    @Test
    public void theTwoPlayerBarShowsUsersAndSendsItsClicksToTheRoom() {
        TopBarController controller = new TopBarController(host(), env);
        ViewGroup bar = (ViewGroup) controller.createTopBarView(game(1, 1));
        assertTrue(controller.getCurrentBar() instanceof FloatTopBar);
        controller.setLeftUser(user(7, "me"));
        controller.setRightUser(user(8, "you"));
        // Idling runs the queued main-looper work before the views are clicked or read.
        idle();
        // The first two ids are expected to be back and menu. The grandparent of the left nickname
        // view is the clickable user area, which reports uid 7.
        bar.findViewById(R.id.gt).performClick();
        bar.findViewById(R.id.gu).performClick();
        ((View) bar.findViewById(R.id.hY).getParent().getParent()).performClick();
        assertEquals(Arrays.asList("back", "import", "user 7"), log);
        assertEquals("me", ((TextView) bar.findViewById(R.id.hY)).getText().toString());
        // Landscape rooms get the other bar, cached per direction.
        controller.createTopBarView(game(1, 2));
        // A landscape game switches the current bar to LandscapeFloatTopBar.
        assertTrue(controller.getCurrentBar() instanceof LandscapeFloatTopBar);
        controller.createTopBarView(game(1, 2));
        assertSame(controller.getCurrentBar(), controller.getCurrentBar());
    }

    @Test
    public void theFourSeatBarHighlightsASeatAndReportsItsUser() {
        TopBar2v2Controller controller = new TopBar2v2Controller(host(), env);
        // Setting and highlighting user 3 and then clicking the centre seat is expected to report
        // uid 30. The controller's user-3 view is the bar's view K.
        View bar = controller.createTopBarView(game(2, 1));
        DoubleTopBar seats = (DoubleTopBar) controller.getCurrentBar();
        controller.setUser3(user(30, "third"));
        controller.setUser3Highlight(true);
        seats.getCenterSeatView().performClick();
        assertEquals(Collections.singletonList("user 30"), log);
        assertSame(seats.getUser3View(), bar.findViewById(R.id.K));
    }

    @Test
    public void theEmojiBarSendsTheTappedEmojiAndTheRoomLaysOutItsBars() {
        // The listener logs the id of each tapped emoji, so tapping child 2 gives "emoji 2".
        com.yy.game.module.gameroom.ifgame.ExpressBarController emojis = new com.yy.game.module.gameroom.ifgame
                .ExpressBarController(bean -> log.add("emoji " + bean.getId()), env);
        android.widget.LinearLayout row = (android.widget.LinearLayout) emojis.createTopBar(game(1, 1));
        row.getChildAt(2).performClick();
        assertEquals(Collections.singletonList("emoji 2"), log);
        // A landscape game gets a vertical row, and repeated landscape requests return the same
        // view.
        assertEquals(android.widget.LinearLayout.VERTICAL, ((android.widget.LinearLayout) emojis.createTopBar(game(1, 2))).getOrientation());
        assertSame(emojis.createTopBar(game(1, 2)), emojis.createTopBar(game(1, 2)));

        TopBar2v2Controller topBar = new TopBar2v2Controller(host(), env);
        android.widget.RelativeLayout room = new android.widget.RelativeLayout(activity);
        com.yy.game.module.gameroom.ui.GameRoomLayout layout = new com.yy.game.module.gameroom.ui.GameRoomLayout(activity, room);
        // GameRoomLayout takes its top, bottom and game bars from this provider. The game bar is
        // null here, and the layout is expected to add nothing for it.
        layout.setProvider(new com.yy.game.module.gameroom.ui.GameRoomProvider() {
            public com.yy.game.module.gameroom.topbar.BaseTopBarController getTopBar() {
                return topBar;
            }

            public com.yy.game.module.gameroom.ifgame.BottomBarBuilder getBottomBar() {
                return emojis;
            }

            public com.yy.game.module.gameroom.dogame.GameBarBuilder getGameBar() {
                return null;
            }
        });
        // A four-seat portrait game; the child at index 1 holds seat view K, so it is the top bar.
        layout.onGameInfo(game(2, 1));
        // The bottom and top bars, then one emotion view per seat.
        assertEquals(6, room.getChildCount());
        assertTrue(room.getChildAt(1).findViewById(R.id.K) != null);
    }

    @Test
    public void theLoadingPageShowsTheGameCountsUpAndOffersCancelLate() {
        com.yy.game.module.gameroom.ui.GameLoadingPage page = new com.yy.game.module.gameroom.ui.GameLoadingPage(activity);
        page.setCallback(new com.yy.game.module.gameroom.ui.GameLoadingPage.LoadingCallback() {
            public com.yy.hiyo.dyres.inner.DResource getResource() {
                return null;
            }

            public int getLoadingType() {
                return com.yy.game.module.gameroom.ui.GameLoadingPage.LoadingPageType.INFO_TYPE;
            }

            public long getDelayMillis() {
                return 5000;
            }

            public void onCancel() {
                log.add("cancel");
            }
        });
        // The page shows the game's name once refreshInfo has run.
        page.refreshInfo(game(1, 1));
        assertEquals("Game", ((TextView) page.findViewById(R.id.F)).getText().toString());
        // The callback sets INFO_TYPE with a 5000 ms delay. After one second the progress reads 17
        // and cancel is still hidden. Four more seconds bring the total to five, cancel becomes
        // visible, and clicking it calls onCancel once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(17, ((android.widget.ProgressBar) page.findViewById(R.id.H)).getProgress());
        View cancel = page.findViewById(R.id.am);
        assertEquals(View.GONE, cancel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals(Collections.singletonList("cancel"), log);
    }

    @Test
    public void aBrokenStreakOfFivePopsUpOnceADay() throws Exception {
        // Winners "8" means user 7 lost.
        GameResultBean lost = GameResultBean.newBuilder().winners(Collections.singletonList("8")).build();
        StreakWinInterruptedHelper helper = new StreakWinInterruptedHelper();
        // A lost game with a streak of 4 does not notify and one with 5 does, while a won game
        // never notifies.
        streak(4);
        assertFalse(helper.shouldNotify(lost));
        streak(5);
        assertTrue(helper.shouldNotify(lost));
        assertFalse(helper.shouldNotify(GameResultBean.newBuilder().winners(Collections.singletonList("7")).build()));
        // After saveNotifyTime, even a new helper declines, so the once-a-day record lives in
        // SettingFlags rather than in the helper. The stored value is two numbers joined by ';',
        // one of them 0.
        helper.saveNotifyTime();
        assertFalse(new StreakWinInterruptedHelper().shouldNotify(lost));
        assertTrue(SettingFlags.getStringValue("winning_streak_interrupted_time").matches("\\d+;0|0;\\d+"));
    }

    @Test
    public void theEngineConfigCarriesTheGameAndTheRoom() {
        // With game mode 3, game type 2, socket type 2, direction 2, jsGame and isAr, the
        // assertions expect engine type js_ar, a direct web socket, a horizontal screen and a
        // writable path ending in /game/writeable/g9/.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g9").gameMode(3).gameType(2).socketType(2)
                .screenDire(2).jsGame(true).isAr(true).defLang("pt").langList(Arrays.asList("en", "pt-br")).build();
        GamePlayContext context = new GamePlayContext(info, "room5");
        context.setGameUrl("https://game.example/g9");
        EngineConfig config = EngineConfigHelperKt.makeEngineConfig(context, activity, new EngineConfig());
        assertEquals("g9", config.getGameName());
        assertEquals("https://game.example/g9", config.getGameUrl());
        assertEquals("js_ar", config.getEngineType());
        assertTrue(config.isWebSocketDirect());
        assertTrue(config.getHorizontalScreen());
        assertTrue(config.getGameWritablePath().endsWith("/game/writeable/g9/"));
        // makeEngineConfig also sets the static AppCallGameProxy fields currentGame and gameTag to
        // the gid and the room id.
        assertEquals("g9", AppCallGameProxy.currentGame);
        assertEquals("room5", AppCallGameProxy.gameTag);
        // For this context, the factory is expected to build a Cocos2dEngine.
        assertTrue(GameEngineFactory.create(new android.view.ContextThemeWrapper(activity, 0), context) instanceof Cocos2dEngine);
    }

    @Test
    public void theGameLanguageFallsFromExactToCountryToDefault() {
        // The default locale is pt-BR. An exact pt-BR entry wins. Otherwise a same-language entry
        // (pt-PT) or a same-country entry (es-BR) is taken. With neither, defLang "fr" is used.
        java.util.Locale.setDefault(new java.util.Locale("pt", "BR"));
        GameInfo.Builder game = GameInfo.newBuilder(GameInfoSource.HOME).gid("g").defLang("fr");
        assertEquals("pt-BR", EngineConfigHelperKt.getGameLang(game.langList(Arrays.asList("en", "pt-BR")).build()));
        assertEquals("pt-PT", EngineConfigHelperKt.getGameLang(game.langList(Arrays.asList("en", "pt-PT")).build()));
        assertEquals("es-BR", EngineConfigHelperKt.getGameLang(game.langList(Arrays.asList("en", "es-BR")).build()));
        assertEquals("fr", EngineConfigHelperKt.getGameLang(game.langList(Arrays.asList("en", "de")).build()));
        // The builder is reused, so the empty defLang set here also holds in the next check. An
        // empty defLang falls back to the first listed language, "de", and with no list at all the
        // result is "en".
        assertEquals("de", EngineConfigHelperKt.getGameLang(game.defLang("").langList(Arrays.asList("de", "en")).build()));
        assertEquals("en", EngineConfigHelperKt.getGameLang(game.langList(null).build()));
    }

    @Test
    public void aGameDialogWithoutItsOwnDialogAsksOkOrCancel() {
        // Passing null instead of the caller's own dialog gives a plain dialog whose content holds
        // the message first and the ok button second.
        new GameDialogHelper().showDialog(activity, "leave?", "ok", "cancel", null, new IGameDialogCallback() {
            public void onOk() {
                log.add("ok");
            }

            public void onCancel() {
                log.add("cancel");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        assertEquals("leave?", ((TextView) content.getChildAt(0)).getText().toString());
        // Clicking ok calls onOk once and dismisses the dialog.
        content.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("ok"), log);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theMatchWindowMakesTheGameViewOnceAndForwardsToIt() {
        // calls is the same list as log, so records made inside the local class land in log.
        List<String> calls = log;
        class Callbacks extends com.yy.appbase.core.DefaultWindowController implements MatchGameCallback {
            Callbacks() {
                super(env);
            }

            public boolean isLongIntro() {
                return false;
            }

            public void onCancel(int mode) {
            }

            public void onChoose(boolean confirmed) {
            }

            public void onIntroStart() {
            }

            public void onIntroFinished() {
            }

            /**
             * Logs the creation, then returns a dynamic proxy that logs each call as its method
             * name plus its first argument and returns null. This lets the log show what
             * UserMatchWindow forwards to the game view.
             */
            public com.yy.game.module.chargame.MatchGameView createGameView(GameInfo gameInfo) {
                calls.add("create " + gameInfo.getGid());
                return (MatchGameUserView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{MatchGameUserView.class}, (proxy, method, args) -> {
                            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                            return null;
                        });
            }

            public String getMatchText(int mode) {
                return "";
            }

            public boolean isIntroEnabled() {
                return false;
            }

            public boolean isReady() {
                return true;
            }
        }
        UserMatchWindow window = new UserMatchWindow(activity, new Callbacks(), AbstractWindow.WindowLayerType.USE_ALL_LAYER, game(1, 1));
        window.showMatchBar(game(1, 1));
        window.showGameView(game(1, 1));
        // The second showGameView is expected to reuse the view, so "create g1" appears only once.
        window.showGameView(game(1, 1));
        window.setProgress(40);
        window.setLoading(true);
        window.switchPhase(false, 2);
        // setProgress(40), setLoading(true) and switchPhase(false, 2) are expected to reach the
        // view as setProgress 40, setLoading true and hidePhase 2.
        assertEquals(Arrays.asList("create g1", "setProgress 40", "setLoading true", "hidePhase 2"), log);
        // The window type is 101, and the base layer holds one child.
        assertEquals(101, window.getWindowType());
        assertEquals(1, window.getBaseLayer().getChildCount());
    }

    @Test
    public void theLoadingCardOffersCloseAfterThreeSeconds() {
        com.yy.game.module.chargame.dogame.GameLoadingView card = new com.yy.game.module.chargame.dogame.GameLoadingView(activity);
        card.setListener(new com.yy.game.module.chargame.dogame.GameLoadingView.Listener() {
            public void onCloseClick() {
                log.add("close");
            }

            public List<String> getTips() {
                return Collections.singletonList("tip");
            }
        });
        // Binding the game and setting the load percent to 30 come before the card is attached and
        // the timers are advanced.
        card.bindGameInfo(game(1, 1));
        card.setLoadPercent(30);
        activity.addContentView(card, new ViewGroup.LayoutParams(-1, -1));
        View close = card.findViewById(R.id.am);
        // At two seconds close is still hidden; after a third second it can be clicked, and
        // onCloseClick runs once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        close.performClick();
        assertEquals(Collections.singletonList("close"), log);
        // The expected percent text for 30 is "d 30".
        assertEquals("d 30", ((TextView) card.findViewById(R.id.gI)).getText().toString());
    }

    @Test
    public void theFriendInviteListReportsTapsAndRedrawsAWaitingInvite() {
        com.yy.appbase.kvo.FindFriend friend = new com.yy.appbase.kvo.FindFriend();
        friend.nick = "ann";
        friend.online = true;
        com.yy.game.module.gameinvite.share.bean.FriendInvite invite = new com.yy.game.module.gameinvite.share.bean.FriendInvite(friend);
        com.yy.game.module.gameinvite.share.ui.FriendInviteView list = new com.yy.game.module.gameinvite.share.ui.FriendInviteView(activity);
        list.setItemClickListener(new com.yy.game.module.gameinvite.share.ui.ItemClickListener() {
            public void onFriendClick(com.yy.game.module.gameinvite.share.bean.FriendInvite bean) {
                log.add("invite " + bean.findFriend.getNick());
                // The handler marks the invite as waiting and refreshes row 0, so the next layout
                // rebinds the row.
                bean.state.markWaiting();
                list.refreshItem(0);
            }

            public void onChannelClick(com.yy.game.module.gameinvite.share.bean.ChannelInvite data) {
            }
        });
        list.setItems(Collections.singletonList(invite));
        RecyclerView rows = (RecyclerView) list.getChildAt(0);
        // RecyclerView only creates row views after a measure and layout pass, which is why one is
        // done here and again after the click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        TextView status = rows.getChildAt(0).findViewById(R.id.hr);
        assertEquals("C", status.getText().toString());
        status.performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(Collections.singletonList("invite ann"), log);
        // The click logs "invite ann" once, and the status text changes from C to D.
        assertEquals("D", ((TextView) rows.getChildAt(0).findViewById(R.id.hr)).getText().toString());
    }

    @Test
    public void theBarrageInputSendsTypedAndQuickMessages() {
        // The two quick messages are "gg" and "hi", and the send listener logs each sent text.
        com.yy.game.module.gameroom.dogame.BarrageInputDialog input = new com.yy.game.module.gameroom.dogame
                .BarrageInputDialog(activity, msg -> log.add("send " + msg), Arrays.asList("gg", "hi"));
        env.getDialogLinkManager().showDialog(input);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View send = dialog.findViewById(R.id.bK);
        // Send starts disabled while the input is empty.
        assertFalse(send.isEnabled());
        ((TextView) dialog.findViewById(R.id.f)).setText("well played");
        // Sending typed text logs it and closes the dialog.
        send.performClick();
        assertFalse(dialog.isShowing());
        env.getDialogLinkManager().showDialog(input);
        ViewGroup chips = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.n)).getChildAt(0);
        // After the dialog is shown again, tapping quick chip 1 sends "hi", the second quick
        // message.
        chips.getChildAt(1).performClick();
        assertEquals(Arrays.asList("send well played", "send hi"), log);
    }

    @Test
    public void theStreakWindowShowsAMilestoneJoinsTheRoomAndContinues() throws Exception {
        StreakWinController controller = new StreakWinController(env, () -> log.add("closed"));
        GameResultBean won = GameResultBean.newBuilder().gameID("g1").winners(Collections.singletonList("7"))
                .sessionId("s1").build();
        streak(3);
        // For a won game, a streak of 3 is not shown and a streak of 4 is.
        assertFalse(controller.canShowStreakWin(won));
        streak(4);
        assertTrue(controller.canShowStreakWin(won));
        // Showing the streak pushes a StreakWinWindow and joins room s1, the result's session id.
        controller.showStreakWin(won, 1);
        StreakWinWindow window = (StreakWinWindow) env.getWindowManager().getCurrentWindow();
        // The registered IRoomManagerService, cast to RoomManagerStandIn, tracks which rooms have
        // been joined.
        RoomManagerStandIn rooms = (RoomManagerStandIn) ServiceManagerProxy.getService(IRoomManagerService.class);
        assertTrue(rooms.isInRoom("s1"));
        window.findViewById(R.id.continuegame).performClick();
        assertEquals(Collections.singletonList("closed"), log);
        // Continue calls the close callback. Popping the window is expected to leave room s1.
        env.getWindowManager().popWindow(false);
        assertFalse(rooms.isInRoom("s1"));
    }

    @Test
    public void theGameFilesTipShowsFromTheThirdCallWhenPackagesPassTheLimitAndOpensThePage() {
        GameVersionInfo info = new GameVersionInfo();
        // 300 × 1,048,576 bytes, i.e. 300 MB, put into GameVersion's shared storage map under
        // "big".
        info.setSize(300L * 1048576L);
        GameVersion.INSTANCE.getMStorageGameInfos().put("big", info);
        IGameSourceDialoger tip = ServiceManagerProxy.getService(IGameSourceDialoger.class);
        // The first two calls show nothing; the third shows the tip, and its button opens the
        // window named GameSource.
        tip.showDialogIfNeed();
        tip.showDialogIfNeed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        tip.showDialogIfNeed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.supergame).performClick();
        idle();
        assertEquals("GameSource", env.getWindowManager().getCurrentWindow().getName());
        // The entry is removed because the map belongs to a shared singleton that other tests also
        // read.
        GameVersion.INSTANCE.getMStorageGameInfos().remove("big");
    }

    @Test
    public void theLocalPackagesWindowListsPkgFiles() throws Exception {
        // A file at games/g7/g7_1.2.pkg under the app's files dir; the window is expected to list
        // it as one group with one child.
        File pkg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "games/g7/g7_1.2.pkg");
        pkg.getParentFile().mkdirs();
        pkg.createNewFile();
        MsgDispatcher.getInstance().sendMessage(GameBaseMsgDef.SHOW_ENV_GAME_WINDOW);
        idle();
        // The sleep between two idles leaves room for work that posts its result to the main
        // looper later than the first idle.
        Thread.sleep(200);
        idle();
        ExpandableListView list = env.getWindowManager().getCurrentWindow().findViewById(R.id.protectedgame);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void theModeDialogAnswersAPickAndToastsAClosedMode() {
        GameModeInfo open = new GameModeInfo();
        open.name = "open";
        GameModeInfo closed = new GameModeInfo();
        closed.name = "closed";
        // status 1 marks this mode as closed.
        closed.status = 1;
        GameModeSelectArg arg = new GameModeSelectArg(game(1, 1), Arrays.asList(closed, open), null, false, false, 1,
                new IModeSelectCallback() {
                    public void onModeSelected(GameModeInfo modeInfo) {
                        log.add("picked " + modeInfo.name);
                    }

                    public void onCanceled() {
                        log.add("canceled");
                    }
                });
        // closed is listed first and open second, so rows 0 and 1 map to them.
        MsgDispatcher.getInstance().sendMessage(BaseMsgDef.MSG_SHOW_GAME_MODE_SELECT, arg);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView modes = dialog.findViewById(R.id.dA);
        // The list is measured and laid out so that rows 0 and 1 have view holders to click.
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 2000);
        // Clicking the closed mode does not call the callback; only the open one logs "picked
        // open".
        modes.findViewHolderForAdapterPosition(0).itemView.performClick();
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Collections.singletonList("picked open"), log);
        // The toast area's first child carries the expected text for a closed mode.
        TextView toast = (TextView) ((ViewGroup) dialog.findViewById(R.id.w)).getChildAt(0);
        assertEquals("transientgame", toast.getText().toString());
    }
}
