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

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.R;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A web game's exit to confirm, from the start: its window's dialog recommends the games the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGameExitDialogTest {
    @Test
    public void theExitDialogListsTheRecommendedGameAndItsExitLeaves() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameInfo other = GameInfo.newBuilder(GameInfoSource.HOME).gid("rec1").gname("Other game").build();
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(other);
        ProtoManager.getInstance().setServer(GetRecommendGamesReq.class, req -> new GetRecommendGamesRsp(
                Collections.singletonList(new RecommendGame("rec1", "try it")), Collections.emptyList(), false));
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("web9").gameMode(9).gameType(2).modulerVer("3").modulerUrl("https://game.example/web9").build();
        center.joinGame(info, new GamePlayContext(info, "room9"));
        settle();

        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", "{\"confirm\":true}");
        engine(activity).getCallback().onReceiveMessage("hg.exitMiniProgram", msg, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView games = dialog.findViewById(R.id.gN);
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 600);
        assertEquals("Other game", ((TextView) games.getChildAt(0).findViewById(R.id.G)).getText().toString());

        dialog.findViewById(R.id.gM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, center.isPlaying());
    }
}
