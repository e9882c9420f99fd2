/*
 * Starts every scenario from GameActivity and reaches the code under test through the game center
 * service, the window stack, the message dispatcher, or by building a view directly. The join
 * tests register a lifecycle listener and join a game built from GameInfo. They then act on the
 * current window or send a game message, and check the recorded exit code and that play has
 * stopped. The widget tests measure and lay out views by hand and idle the main looper to release
 * delayed work. The share test prepares a video, a cover and an effect package on disk, then
 * follows the share through to the chooser intent and the exported copy.
 */
package com.yy.game.gamemodule.games;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.module.gameroom.ui.AbsGameWindow;
import com.yy.game.DR;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.game.R;
import com.yy.game.gamemodule.activity.mpl.MplResultConverter;
import com.yy.game.gamemodule.activity.mpl.ui.InvalidTypeDialog;
import com.yy.game.gamemodule.activity.mpl.ui.MplInvalidType;
import com.yy.game.gamemodule.argame.ShareParam;
import com.yy.game.gamemodule.argame.videoshare.GameVideoShareWindow;
import com.yy.game.gamemodule.cloudgame.ContainerCallback;
import com.yy.game.gamemodule.cloudgame.widget.DragView;
import com.yy.game.gamemodule.cloudgame.widget.FunctionContainer;
import com.yy.game.gamemodule.webgame.WebGameTopbar;
import com.yy.game.msgdef.GameMsgDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import net.ihago.activity.srv.mpl.PkResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The web game, cloud game UI, AR video share and MPL dialog, reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Test
    public void webGamePlaysInItsWindowAndCloseLeavesIt() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        Environment env = activity.getEnvironment();
        List<String> events = new ArrayList<>();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onPlayGameStart(GamePlayContext context) {
                events.add("start " + context.getGameInfo().gid);
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                events.add("exit " + errCode);
            }
        });
        // Joining this game opens its window as the current one, and the test checks that two of
        // its views start visible and gone respectively.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web1").gameMode(9).modulerUrl("https://game.example/web1").build();
        center.joinGame(info, new GamePlayContext(info));
        AbstractWindow window = env.getWindowManager().getCurrentWindow();
        assertEquals(View.VISIBLE, window.findViewById(R.id.bx).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.bE).getVisibility());
        // The click ends play: the listener sees the start and then exit code 1002, another window
        // becomes current, and the center stops playing.
        window.findViewById(R.id.bA).performClick();
        assertEquals(List.of("start web1", "exit 1002"), events);
        assertTrue(env.getWindowManager().getCurrentWindow() != window);
        assertFalse(center.isPlaying());
    }

    @Test
    public void joinedWebGameIsInTheGameWindowWhoseStagesPauseAndResumeTheRuntime() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        WindowStack windows = activity.getEnvironment().getWindowManager();
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web3").gameMode(9).modulerUrl("https://game.example/web3").build();
        // Joining leaves an AbsGameWindow on top of the stack.
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext(info));
        assertTrue(windows.getCurrentWindow() instanceof AbsGameWindow);
        // Pushing another window over the game and popping it again hides and then reshows the
        // game window.
        windows.pushWindow(new DefaultWindow(activity, new UICallBacks() {
            public void onWindowAttach(AbstractWindow w) {
            }

            public void onWindowShown(AbstractWindow w) {
            }

            public void onWindowHidden(AbstractWindow w) {
            }

            public void onWindowDetach(AbstractWindow w) {
            }
        }, "other"), false);
        windows.popWindow(false);
        // Keeps only the GameLauncher log lines that end in a stage mark; the pause must come
        // before the resume.
        List<String> stages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameLauncher")) {
            if (item.msg.endsWith("[pause]") || item.msg.endsWith("[resume]")) {
                stages.add(item.msg);
            }
        }
        assertEquals(List.of("to game: [pause]", "to game: [resume]"), stages);
    }

    @Test
    public void webGameAnswersTheGamesExitCallWhileItPlays() {
        Robolectric.setupActivity(GameActivity.class);
        List<String> events = new ArrayList<>();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                events.add("exit " + errCode);
            }
        });
        ICocosProxyService cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        // The exit message body carries a version and a JSON string with confirm set to false.
        Map<String, Object> exit = Map.of("version", 1L, "jsondata", "{\"confirm\":false}");
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web2").gameMode(9).gameType(2).modulerUrl("https://game.example/web2").build();
        center.joinGame(info, new GamePlayContext(info));
        // While the game plays, the message is handled, returns true and ends play with exit code
        // 1002; once play has stopped, the same message is no longer handled.
        assertTrue(cocos.handleGameTypeMessage("hg.exitMiniProgram", exit, 0));
        assertEquals(List.of("exit 1002"), events);
        assertFalse(center.isPlaying());
        assertFalse(cocos.handleGameTypeMessage("hg.exitMiniProgram", exit, 0));
    }

    @Test
    public void cloudGameJoinedShowsItsLoadingPageAndBarWhoseCloseLeaves() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        Environment env = activity.getEnvironment();
        List<String> events = new ArrayList<>();
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                events.add("exit " + errCode);
            }
        });
        // Joining this game shows a window whose name view holds the game's gname.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("cloud1").gname("Cloud One").gameMode(11).build();
        center.joinGame(info, new GamePlayContext(info));
        AbstractWindow window = env.getWindowManager().getCurrentWindow();
        assertEquals("Cloud One", ((TextView) window.findViewById(R.id.tvGameName)).getText().toString());
        // Closing exits with the same code, 1002, as the web game's close.
        window.findViewById(R.id.ivClose).performClick();
        assertEquals(List.of("exit 1002"), events);
        assertTrue(env.getWindowManager().getCurrentWindow() != window);
        assertFalse(center.isPlaying());
    }

    @Test
    public void webTopbarTipHidesItselfAfterItsDelay() {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        FrameLayout parent = new FrameLayout(activity);
        WebGameTopbar topbar = new WebGameTopbar(activity, parent, null);
        // The tip stays for its full 1000 ms: it is visible after 999 ms and gone after one more.
        topbar.showTip("wait", 1000);
        assertEquals(View.VISIBLE, parent.findViewById(R.id.bZ).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(View.VISIBLE, parent.findViewById(R.id.bZ).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, parent.findViewById(R.id.bZ).getVisibility());
    }

    @Test
    public void cloudGameBarPicksAQualityAndCloses() {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        FunctionContainer bar = new FunctionContainer(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar, new FrameLayout.LayoutParams(800, 400));
        List<String> calls = new ArrayList<>();
        bar.setCallback(new ContainerCallback() {
            @Override
            public void onCloseClicked() {
                calls.add("close");
            }

            @Override
            public void onResolutionChanged(int value) {
                calls.add("quality " + value);
            }
        });
        // The resolution click adds exactly one child, the option panel, at the end of the bar.
        int before = bar.getChildCount();
        bar.findViewById(R.id.ivResolution).performClick();
        assertEquals(before + 1, bar.getChildCount());
        View panel = bar.getChildAt(before);
        // One option starts selected. Clicking another moves the selection and reports quality 3
        // to the callback before the close is reported.
        assertTrue(panel.findViewById(R.id.gC).isSelected());
        panel.findViewById(R.id.gA).performClick();
        assertTrue(panel.findViewById(R.id.gA).isSelected());
        assertFalse(panel.findViewById(R.id.gC).isSelected());
        bar.findViewById(R.id.ivClose).performClick();
        assertEquals(List.of("quality 3", "close"), calls);
    }

    @Test
    public void cloudGameBarDocksToTheNearerEdgeAfterADrag() {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        FrameLayout parent = new FrameLayout(activity);
        DragView drag = new DragView(activity);
        parent.addView(drag, new FrameLayout.LayoutParams(100, 100));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(parent, new FrameLayout.LayoutParams(1000, 1000));
        // Measuring and laying out by hand gives the parent its 1000 by 1000 size, which the
        // docking uses.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        List<String> states = new ArrayList<>();
        drag.setDragListener((state, leftDocked) -> states.add(state + (leftDocked ? " left" : " right")));
        // A touch down at x 50 followed by a move to x 650 shifts the view by 650 - 50 = 600.
        drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        drag.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 650, 80, 0));
        assertEquals(600f, drag.getTranslationX(), 0f);
        // On release the 100-wide view spans 600 to 700, which is 300 from the right edge and 600
        // from the left, so it docks right at 1000 - 100 = 900 with a 180-degree Y rotation. The
        // listener first reports state 1 while still flagged left, then state 2 once docked right.
        drag.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 650, 80, 0));
        // Idling lets the work posted by the release run before the final values are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1 left", "2 right"), states);
        assertEquals(900f, drag.getTranslationX(), 0f);
        assertEquals(180f, drag.getRotationY(), 0f);
    }

    @Test
    public void arVideoIsPreviewedExportedAndUploadedForSharing() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        File dir = activity.getCacheDir();
        File video = new File(dir, "record.mp4");
        // Four video bytes, later matched by the exported file's length.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        File cover = new File(dir, "cover.jpg");
        Files.write(cover.toPath(), new byte[]{5});
        // the slogan effect package, as the dynamic-resource loader keeps it once fetched
        File slogan = new File(new File(dir, "dyres/" + DR.ar_slogan.getMd5()), DR.ar_slogan.getName());
        slogan.getParentFile().mkdirs();
        // The effect package is a zip holding one JSON entry.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(slogan))) {
            zip.putNextEntry(new ZipEntry("effect.json"));
            zip.write("{}".getBytes());
        }
        ShareParam param = new ShareParam();
        param.setPreViewPath(video.getPath());
        param.setCoverPath(cover.getPath());
        param.setWebUrl("https://share.example/v/1");

        Message msg = Message.obtain();
        msg.what = GameMsgDef.MSG_GAME_SHARE;
        msg.obj = param;
        // Sending the share message synchronously and then idling the looper leaves the share
        // window current.
        MsgDispatcher.getInstance().sendMessageSync(msg);
        shadowOf(Looper.getMainLooper()).idle();
        GameVideoShareWindow window = (GameVideoShareWindow) activity.getEnvironment().getWindowManager().getCurrentWindow();
        // The preview holds one view, the play icon shows, and eight share channels are listed.
        assertEquals(1, window.getPreviewContainer().getChildCount());
        assertEquals(View.VISIBLE, window.findViewById(R.id.iconPlayStatus).getVisibility());
        RecyclerView channels = window.findViewById(R.id.rvShareChannels);
        assertEquals(8, channels.getAdapter().getItemCount());

        // A RecyclerView creates item views only during layout, so it is measured and laid out
        // before its first channel is clicked.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1000, 200);
        channels.getChildAt(0).performClick();
        // exported, uploaded, posted, and shared with the link (no short-link server: the long one)
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The chooser's wrapped intent carries text ending in a newline followed by the web URL.
        android.content.Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("\nhttps://share.example/v/1"));
        // The export is read from argametmp under the external cache dir, or under the cache dir
        // when that is null; its first file has the video's 4 bytes.
        File[] exported = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : dir, "argametmp").listFiles();
        assertNotNull(exported);
        assertEquals(4, exported[0].length());
    }

    @Test
    public void mplInvalidDialogTellsTheReasonAndCloseConfirms() {
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        List<String> calls = new ArrayList<>();
        // The dialog's reason decides its title string; the close view calls the confirm action
        // once and dismisses the dialog.
        InvalidTypeDialog dialog = new InvalidTypeDialog(activity, MplInvalidType.MONEY_LOW, () -> calls.add("confirm"));
        dialog.show();
        assertEquals(activity.getString(R.string.mpl_money_low_title),
                ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
        // PK rows carry the win count as the score
        assertEquals(7, MplResultConverter.INSTANCE.fromPkResults(
                Collections.singletonList(new PkResult("n", "a", 7, 1, 50))).get(0).getScore());
    }
}
