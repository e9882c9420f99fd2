/*
 * Drives the recommend exit dialog end to end on a started GameActivity. recommend() registers
 * games and a fixed server reply. exitDialogGames() joins a web game, sends the exit message with
 * confirm set, reads the row names the dialog lays out, and leaves through the dialog.
 * shareTheRecordDb() runs before any round so the showings and the later sort use one DB service.
 * The test repeats the round to see how the order changes after three showings.
 */
package com.yy.game.gamerecom;

import static com.yy.game.TestSupport.engine;
import static com.yy.game.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamerecom.domain.SaveGameRecordUseCase;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.proto.ProtoManager;

import net.ihago.game.api.recommend.GetRecommendGamesReq;
import net.ihago.game.api.recommend.GetRecommendGamesRsp;
import net.ihago.game.api.recommend.RecommendGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/**
 * A web game's exit to confirm, from the start: its window's dialog recommends the games the server recommends,
 * a game shown three times without a tap going behind.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGameExitDialogTest {
    private GameActivity activity;
    private IGameCenterService center;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        // Fetched after setupActivity; the same center is used to join every round and for the
        // final isPlaying check.
        center = ServiceManagerProxy.getService(IGameCenterService.class);
    }

    /**
     * Arguments come in gid, name pairs: recommend("a", "A", "b", "B") yields two games in that
     * order. An odd count fails with an index error at i + 1.
     */
    private static void recommend(String... gidsAndNames) {
        List<RecommendGame> games = new ArrayList<>();
        for (int i = 0; i < gidsAndNames.length; i += 2) {
            GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid(gidsAndNames[i]).gname(gidsAndNames[i + 1]).build();
            ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game);
            games.add(new RecommendGame(gidsAndNames[i], "try it"));
        }
        // The handler ignores the request and answers every GetRecommendGamesReq with the same
        // list. Each round therefore gets the same server order, and only the dialog's record of
        // showings can change the result.
        ProtoManager.getInstance().setServer(GetRecommendGamesReq.class, req -> new GetRecommendGamesRsp(games, Collections.emptyList(), false));
    }

    /** Joins the web game, confirms its exit and leaves from the dialog: the names the dialog listed. */
    private List<String> exitDialogGames() throws Exception {
        // The same web game, gid web9 in room9, is joined on every round.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web9").gameMode(9).gameType(2).modulerVer("3").modulerUrl("https://game.example/web9").build();
        center.joinGame(info, new GamePlayContext(info, "room9"));
        settle();

        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", "{\"confirm\":true}");
        // The exit request reaches the game through the engine callback, with confirm true in its
        // JSON data.
        engine(activity).getCallback().onReceiveMessage("hg.exitMiniProgram", msg, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The alert raised by the exit message is cancelled first; the dialog read after the next
        // idle is the one whose rows are inspected.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView games = dialog.findViewById(R.id.gN);
        // A RecyclerView creates child rows only once measured and laid out. The 1080 by 600 box
        // bounds how many rows get attached, and only attached rows are counted below.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < games.getChildCount(); i++) {
            names.add(((TextView) games.getChildAt(i).findViewById(R.id.G)).getText().toString());
        }
        // The click on gM, followed by the idle and settle(), must end the game, since the test
        // finally expects isPlaying to be false.
        dialog.findViewById(R.id.gM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return names;
    }

    /** SaveGameRecordUseCase keeps the DB service of the first start in this JVM: the sort is to read that one too. */
    private static void shareTheRecordDb() throws ReflectiveOperationException {
        // The name is the Kotlin backing field of a by-lazy property. get(null) works because the
        // field is static, and getValue() builds the value if nothing has asked for it yet.
        Field field = SaveGameRecordUseCase.class.getDeclaredField("dbService$delegate");
        field.setAccessible(true);
        // Registering that instance as the IDBService makes later service lookups return the DB
        // the use case holds.
        ServiceManagerProxy.getServiceManager().setService(IDBService.class, (IDBService) ((Lazy<?>) field.get(null)).getValue());
    }

    @Test
    public void theExitDialogListsARecommendedGameUpToItsThirdShowingAndItsExitLeaves() throws Exception {
        shareTheRecordDb();
        recommend("chess2", "Chess Two", "darts3", "Darts Three", "golf4", "Golf Four");
        // Rounds one to three must show the same first two rows, so each round adds one untapped
        // showing for chess2 and darts3.
        for (int round = 1; round <= 3; round++) {
            assertEquals(List.of("Chess Two", "Darts Three"), exitDialogGames());
        }
        // After three untapped showings, golf4 moves ahead. chess2 still fills the second row, so
        // the demoted games keep their order among themselves.
        assertEquals(List.of("Golf Four", "Chess Two"), exitDialogGames());
        assertEquals(false, center.isPlaying());
    }
}
