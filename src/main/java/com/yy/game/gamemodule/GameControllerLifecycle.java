/*
 * Reacts to game lifecycle events for GameController. It marks the game as playing in
 * GameInfoModule on preload and clears that on exit, acts on the load result, counts game starts,
 * and restores the audio mode on exit. The audio mode is saved into the controller's lastAudioMode
 * when a load finishes and read back when the game exits, so those two hooks rely on that shared
 * field.
 */
package com.yy.game.gamemodule;

import android.media.AudioManager;

import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.SystemServiceUtils;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.utils.GameFileValidator;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

class GameControllerLifecycle extends GameLifeWrapper {
    final GameController outer;

    GameControllerLifecycle(GameController controller) {
        outer = controller;
    }

    @Override
    public void onPreloadGame(GamePlayContext context) {
        if (context != null && context.getGameInfo() != null) {
            KvoModuleManager
                    .getModule(GameInfoModule.class)
                    .startPlayGame(context.getGameInfo());
        }
    }

    @Override
    public void onLoadGameFinish(GamePlayContext context, int result, DefaultWindow gameWindow) {
        super.onLoadGameFinish(context, result, gameWindow);
        IServerABService abTestService;
        // Result 1 shows an error toast and checks the game's module files; a null context stops
        // before either step.
        if (result == 1) {
            if (context == null) {
                MLog.info("cocosLua", "GameControllerNewonLoadGameFinish GamePlayContext为空");
                return;
            }
            TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.volatilegame), 0);
            GameFileValidator.checkGameModule(context);
        } else {
            AudioManager audioManager = SystemServiceUtils
                    .getAudioManager(RuntimeContext.sApplicationContext);
            if (audioManager != null) {
                outer.lastAudioMode = audioManager.getMode();
            }
        }
        if (result == 0) {
            KvoModuleManager
                    .getModule(GameInfoModule.class)
                    .onGameJoinSuccess(context);
            abTestService = ServiceManagerProxy.getService(IServerABService.class);
            // The PK match message is sent only when the AB service exists, and the AB fetch
            // passes no callback.
            if (null != abTestService) {
                abTestService.getServerAB("social_game_match", null);
                MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_INIT, context);
            }
        }
    }

    @Override
    public void onPlayGameStart(GamePlayContext context) {
        super.onPlayGameStart(context);
        NewUserGameCounter.count();
        PkGameCountReporter.INSTANCE.reportGameStart(context);
    }

    @Override
    public void onGameExited(GamePlayContext context, int type) {
        // A failure while clearing the playing state is caught, so the audio restore and the
        // invite handler below still run.
        try{
            if (context.getGameInfo() != null){
                KvoModuleManager.getModule(GameInfoModule.class).stopPlayGame(context.getGameInfo());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //游戏退出时，恢复系统audio模式
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the task executor and reads lastAudioMode when it runs, not when it is
                // posted. A SecurityException is rethrown only in debuggable builds, on the
                // executor thread.
                AudioManager audioManager = SystemServiceUtils.getAudioManager(RuntimeContext.sApplicationContext);
                if (audioManager != null) {
                    MLog.info("GameControllerNew", "restore audio mode to " + outer.lastAudioMode);
                    try {
                        audioManager.setMode(outer.lastAudioMode);
                    } catch (SecurityException e) {
                        MLog.error("GameControllerNew", e);
                        if (RuntimeContext.sIsDebuggable) {
                            throw e;
                        }
                    }
                }
            }
        });
        // Called right after posting, without waiting for the audio restore.
        outer.inviteHelper.onGameExited(context.getGameInfo(), type);
    }
}
