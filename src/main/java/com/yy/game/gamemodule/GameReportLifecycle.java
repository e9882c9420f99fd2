/*
 * Turns game view and load events into statistics for GameReportController. onGameViewInit stamps
 * the controller's lastGameViewInitTime and reports a game_open event. onLoadGameFinish uses that
 * stamp for load time, and onGameViewDetach uses it for play duration and then clears it to 0.
 * Join and leave events also go to the TjgSDK, and RuntimeContext is told when a game starts and
 * stops.
 */
package com.yy.game.gamemodule;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.tjgsdk.TjgSDK;
import com.yy.tjgsdk.event.Event;
import com.yy.tjgsdk.event.EventStage;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class GameReportLifecycle extends GameLifeWrapper {
    final GameReportController outer;

    GameReportLifecycle(GameReportController controller) {
        outer = controller;
    }

    @Override
    public void onGameViewInit(GamePlayContext context) {
        super.onGameViewInit(context);
        if (context == null) {
            MLog.error("GameReportController", "report game start error !!!!!!");
            return;
        }
        // The same stamp serves both load time and play duration, so a second init before detach
        // restarts both measurements.
        outer.lastGameViewInitTime = SystemClock.elapsedRealtime();

        String rid = context.getRoomId();
        String gid = context.getGameInfo() != null ? context.getGameInfo().getGid() : "";
        HiidoEvent openEvent = HiidoEvent.obtain()
                .eventId("20029429")
                .put("room_id", rid)
                .put("function_id", "game_open")
                .put("gid", gid);
        if (context.getGameInfo() != null) {
            openEvent.put("gid_ver", context.getGameInfo().getModulerVer());
        }
        HiidoStatis.reportEvent(openEvent);
        MLog.info("GameReportController", "start game report,gid:%s, ts:%d, roomId:%s",
                gid, outer.lastGameViewInitTime, rid);
        // The gid passed on is "" when the context has no game info.
        RuntimeContext.onGameStarted(context.getGameInfo() != null ? context.getGameInfo().gid : "");

        // The join event fires on the task executor 10000 ms after the view init, not at once like
        // the leave event.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Event event = TjgSDK.Companion.getInstance().obtianEvent("game_state", "GameJoinGame", 4);
                event.withRefState(1, "app_state");
                TjgSDK.Companion.getInstance().fireEvent(event, EventStage.End, "");
            }
        }, 10000);

        GameReportController.reportGameOpen(context, "game_open_detail");
    }

    @Override
    public void onGameViewDetach(GamePlayContext context) {
        super.onGameViewDetach(context);
        if (context == null) {
            MLog.error("GameReportController", "report game stop error !!!!!!");
            return;
        }

        // A stamp of 0 means no init was seen, so no close event is sent. Example: an init at 5000
        // and a detach at 65000 give game_dr "60000".
        if (0 != outer.lastGameViewInitTime) {
            long timespan = SystemClock.elapsedRealtime() - outer.lastGameViewInitTime;
            String rid = context.getRoomId();
            String gid = context.getGameInfo() != null ? context.getGameInfo().getGid() : "";
            HiidoEvent closeEvent = HiidoEvent.obtain()
                    .eventId("20029429")
                    .put("room_id", rid)
                    .put("function_id", "game_close")
                    .put("gid", gid)
                    .put("game_dr", String.valueOf(timespan));
            if (context.getGameInfo() != null) {
                closeEvent.put("gid_ver", context.getGameInfo().getModulerVer());
            }
            HiidoStatis.reportEvent(closeEvent);
            MLog.info("GameReportController", "stop game report,gid:%s, dr:%d, roomId:%s", gid, timespan, rid);
        }
        // Clearing the stamp makes a repeated detach report nothing and keeps later load-time
        // reports from using an old start.
        outer.lastGameViewInitTime = 0;
        RuntimeContext.onGameStoped();

        Event event = TjgSDK.Companion.getInstance().obtianEvent("game_state", "GameLeaveGame", 4);
        event.withRefState(1, "app_state");
        TjgSDK.Companion.getInstance().fireEvent(event, EventStage.End, "");
    }

    @Override
    public void onLoadGameFinish(GamePlayContext context, int errCode, @Nullable DefaultWindow gameWindow) {
        super.onLoadGameFinish(context, errCode, gameWindow);

        // Only a load with errCode 0 is reported.
        if (errCode == 0) {
            long startTs = outer.lastGameViewInitTime;
            long cur = SystemClock.elapsedRealtime();
            // Load time needs an init stamp earlier than now. Example: a stamp of 1000 and a
            // finish at 3500 report 2500. A load that finishes before any view init reports no
            // load time.
            if (startTs > 0 && cur > startTs && null != context.getGameInfo()) {
                // Reported only when game info is present.
                GameReportController.reportGameLoad(context.getGameInfo().gid, (int) (cur - startTs));
            }
            // With game info present, the package event sends both the locally stored version and
            // the game info's module version for the same gid.
            if (null != context.getGameInfo()) {
                //加载游戏包
                HiidoStatis.reportEvent(HiidoEvent.obtain()
                        .eventId("20029429")
                        .put("function_id", "load_game_pack")
                        .put("gid", context.getGameInfo().gid)
                        .put("gid_ver", GameVersion.instance.getLocalVersion(context.getGameInfo().gid))
                        .put("gid_ver_new", context.getGameInfo().getModulerVer())
                );
            }
        }
    }
}
