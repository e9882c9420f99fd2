package com.yy.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.growth.GrowthExperimentController;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.service.IService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.INotify;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.WindowStack;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.game.gamemodule.GameController;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.game.download.catchgame;
import com.yy.game.download.version.GameLifecycleRegistrar;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultNotifyService;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.GameServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameService;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.game.share.CommonShareController;
import com.yy.game.share.ShareMessage;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.share.base.SystemShareService;
import com.yy.game.growth.generated.GrowthExperimentHelper;
import com.yy.hiyo.camera.base.DeviceCameraService;
import com.yy.hiyo.camera.base.ICameraService;
import com.yy.hiyo.sticker.DeviceStickerService;
import com.yy.hiyo.sticker.IStickerService;
import com.yy.hiyo.videorecord.DeviceVideoRecordService;
import com.yy.hiyo.videorecord.IVideoRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: creates the framework environment on this Activity and the module's controllers
 * and services, registering them for their messages, notifications and in the service registry,
 * as the host app's module registration would.
 */
public class GameActivity extends Activity {

    private final List<String> registered = new ArrayList<>();
    private Environment environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        environment = new Environment(this, new WindowStack(root));
        startCore(environment);
        startPackages(environment);
        startGameModule(environment);
        startBridge(environment);
        startJsCallApp(environment);
        startModule(environment);
        startGrowth(environment);
        startPkGame(environment);
        startTeamGame(environment);
        startSimpleGame(environment);
        startGames(environment);
        startGameGroup(environment);
        startGameWindow(environment);
        startHost(environment);
    }

    /**
     * The host's part: the home window, the answers to the messages the module sends the host, and
     * the host's notices (startup, foreground, network).
     */
    private void startHost(Environment env) {
        HostController host = new HostController(env);
        register(host, HostController.MESSAGES);
        host.showHome();
        YYTaskExecutor.postToMainThread(() -> post(NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS, null), 1000);
        YYTaskExecutor.postToMainThread(() -> post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS, null), 10_000);
        registerReceiver(network, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private final BroadcastReceiver network = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            post(NotificationDef.N_NETWORK_STATE_CHANGE, null);
        }
    };

    private static void post(int id, Object obj) {
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(id, obj));
    }

    @Override
    protected void onResume() {
        super.onResume();
        post(NotificationDef.N_FOREGROUND_CHANGE, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        post(NotificationDef.N_FOREGROUND_CHANGE, false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(network);
        super.onDestroy();
    }

    /** Back goes to the top window; at the home window it is the growth experiments', and the app goes to the background. */
    @Override
    public void onBackPressed() {
        if (!environment.getWindowManager().onBackPressed()) {
            MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.ON_MAIN_BACK_PRESSED);
            moveTaskToBack(true);
        }
    }

    /** The bridge, packages, share, growth and widgets (com.yy.game.*). */
    private void startCore(Environment env) {
        service(IIntlShareService.class, new SystemShareService(this));
        register(new CommonShareController(env), ShareMessage.SHOW_SHARE, ShareMessage.CLOSE_SHARE);
    }

    /** Game packages: silent pre-download, version bookkeeping (com.yy.game.download). */
    private void startPackages(Environment env) {
        service(IGameService.class, new GameServiceStandIn());
        service(IGameCenterService.class, new GameCenterServiceStandIn());
        service(com.yy.hiyo.game.service.IGameInfoService.class, new com.yy.hiyo.game.service.GameInfoServiceStandIn());
        observe(new catchgame(env), NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS, NotificationDef.CLEAR_CACHE_DATA);
        new GameLifecycleRegistrar().register();
    }

    /**
     * Game-play bookkeeping, invites, open/load/close reports, the downloaded-games page and the
     * game-module controllers (com.yy.game.gamemodule).
     */
    private void startGameModule(Environment env) {
        KvoModuleManager.addModule(GameInfoModule.class, new GameInfoModule());
        service(com.yy.hiyo.game.service.IGameInviteService.class, new com.yy.hiyo.game.service.GameInviteServiceStandIn());
        new GameController(env, ServiceManagerProxy.getService(IGameCenterService.class)).registerInviteTimeoutListener();
        registered.add("controller " + GameController.class.getName());
        new com.yy.game.gamemodule.GameReportController(env);
        registered.add("controller " + com.yy.game.gamemodule.GameReportController.class.getName());
        register(new com.yy.game.gamemodule.source.GameSourceController(env), com.yy.appbase.AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        // The controller of each game module; the game center starts each joined game on it.
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        com.yy.game.gamemodule.GameControllerManager controllers = new com.yy.game.gamemodule.GameControllerManager(
                new com.yy.game.gamemodule.GameControllerManager.LifecycleCallbacks() {
                    public com.yy.hiyo.game.service.protocol.IGameLifecycle getGameLifecycle() {
                        return center.dispatcher();
                    }

                    // The game center hears the matches.
                    public com.yy.hiyo.game.service.protocol.IMatchGameLifecycle getMatchGameLifecycle() {
                        return center.matchLifecycle();
                    }

                    // The game center joins the game of a finished team match.
                    public com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle getTeamMatchLifecycle() {
                        return center.teamMatchLifecycle();
                    }
                });
        center.setGameControllers(new GameCenterServiceStandIn.GameControllers() {
            public void startGame(com.yy.hiyo.game.base.bean.GameInfo info, com.yy.hiyo.game.service.bean.GamePlayContext context) {
                com.yy.game.gamemodule.base.dogame controller = controllers.getController(info.getGameMode(), env);
                if (controller != null) {
                    controller.startGame(info, context);
                }
            }

            public void leaveGame(com.yy.hiyo.game.base.bean.GameInfo info, com.yy.hiyo.game.service.callback.ILeaveGameCallback callback) {
                com.yy.game.gamemodule.base.dogame controller = controllers.getController(info.getGameMode(), env);
                if (controller != null) {
                    controller.leaveGame(callback);
                } else if (callback != null) {
                    callback.onGameLeaved(info, null);
                }
            }
        });
        registered.add("controllers " + controllers.getClass().getName());
    }

    /** The game-to-app bridge: message proxy, proxy service, proxy channel, signal notices. */
    private void startBridge(Environment env) {
        com.yy.game.forgame.GameMessageProxy messageProxy = new com.yy.game.forgame.GameMessageProxy(env);
        com.yy.hiyo.game.service.ICocosProxyService cocosProxy = messageProxy.getCocosService();
        service(com.yy.hiyo.game.service.ICocosProxyService.class, cocosProxy);
        com.yy.game.gameproxy.dogame.AppCallGameProxy appCallGame = com.yy.game.gameproxy.dogame.AppCallGameProxy.getInstance(env);
        appCallGame.registerGameProxy("", messageProxy.getController());
        service(com.yy.hiyo.game.service.IAppCallGameProxy.class, appCallGame);
        com.yy.game.gameproxy.AppNotifyGameController notifyGame = new com.yy.game.gameproxy.AppNotifyGameController(env, cocosProxy);
        cocosProxy.addGameNotifyFunction(notifyGame);
        notifyGame.start();
        registered.add("controller " + notifyGame.getClass().getName());
        // The game view the Cocos engine runs in; the game's messages reach the bridge through it.
        com.yy.game.cocos2d.CocosGameView gameView = new com.yy.game.cocos2d.CocosGameView(this);
        addContentView(gameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        messageProxy.setMessageInterface(gameView);
        // The game in play: the engine view in its window's engine container is the bridge's message
        // interface until the game exits; the game hears its start and exit (appGameReady /
        // appGameExit), its data goes out and comes back under its room, and the app hears its stages.
        com.yy.hiyo.game.base.protocol.IGameLifeCallBack stages = (context, bean) -> com.yy.base.logger.MLog.info(
                "GameLifecycle", "game %s stage %d result %s", context, bean.getStage(), bean.getResult());
        com.yy.game.forgame.dogame.GameEventService events = messageProxy.getController().getEventService();
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new com.yy.hiyo.game.service.protocol.GameLifeWrapper() {
            @Override
            public void onLoadGameFinish(com.yy.hiyo.game.service.bean.GamePlayContext context, int errCode, com.yy.framework.core.ui.DefaultWindow window) {
                if (window instanceof com.yy.game.gamemodule.base.gameview.GameView) {
                    android.view.ViewGroup engines = ((com.yy.game.gamemodule.base.gameview.GameView) window).engineContainer();
                    for (int i = 0; i < engines.getChildCount(); i++) {
                        if (engines.getChildAt(i) instanceof com.yy.game.cocos2d.CocosGameView) {
                            messageProxy.setMessageInterface((com.yy.game.cocos2d.CocosGameView) engines.getChildAt(i));
                        }
                    }
                }
            }

            @Override
            public void onPlayGameStart(com.yy.hiyo.game.service.bean.GamePlayContext context) {
                messageProxy.onGamePlayContext(context);
                appCallGame.unregisterGameProxy("");
                appCallGame.registerGameProxy(context.getRoomId(), messageProxy.getController());
                messageProxy.addGameLifeCallBack(stages);
                events.onEvent(context.getRoomId());
            }

            @Override
            public void onPreGameExit(com.yy.hiyo.game.service.bean.GamePlayContext context) {
                events.stop(context.getRoomId());
            }

            @Override
            public void onGameExited(com.yy.hiyo.game.service.bean.GamePlayContext context, int errCode) {
                messageProxy.removeGameLifeCallBack(stages);
                appCallGame.unregisterGameProxy(context.getRoomId());
                appCallGame.registerGameProxy("", messageProxy.getController());
                messageProxy.setMessageInterface(gameView);
            }
        });
    }

    /**
     * Calls from game scripts into the app (com.yy.game.module.jscallappmodule), on the bridge: the
     * handler list a game controller would build, the web (typed "hg.*") and native (event) modules
     * that dispatch to it, and the controller for showAd / jumpToGame.
     */
    private void startJsCallApp(Environment env) {
        com.yy.hiyo.game.service.ICocosProxyService cocos = ServiceManagerProxy.getService(com.yy.hiyo.game.service.ICocosProxyService.class);
        service(com.yy.hiyo.wallet.base.IAdService.class, new com.yy.hiyo.wallet.base.AdServiceStandIn());
        com.yy.hiyo.relation.base.RelationServiceStandIn relations = new com.yy.hiyo.relation.base.RelationServiceStandIn();
        service(com.yy.hiyo.relation.base.IRelationService.class, relations);
        service(com.yy.hiyo.relation.base.friend.IFriendServices.class, relations);
        com.yy.hiyo.coins.base.CoinStateData coinState = new com.yy.hiyo.coins.base.CoinStateData();
        service(com.yy.hiyo.coins.base.ICoinsService.class, () -> coinState);
        service(com.yy.hiyo.record.base.IRecordService.class,
                () -> getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE));
        service(com.yy.appbase.service.IWebService.class, settings -> runOnUiThread(() -> startActivity(
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(settings.url)))));
        register(new com.yy.hiyo.wallet.base.pay.RechargeStandIn(env), com.yy.appbase.AppbaseMsgDef.SHOW_RECHARGE_DIALOG);
        service(com.yy.hiyo.wallet.base.IConsumeService.class, new com.yy.hiyo.wallet.base.ConsumeServiceStandIn());
        service(com.yy.hiyo.im.ImService.class, new com.yy.hiyo.im.ImServiceStandIn());
        service(com.yy.hiyo.channel.base.IChannelCenterService.class, new com.yy.hiyo.channel.base.ChannelCenterServiceStandIn());
        com.yy.appbase.kvomodule.KvoModuleManager.addModule(com.yy.appbase.kvomodule.module.UserInfoModule.class, new com.yy.appbase.kvomodule.module.UserInfoModule());
        service(com.yy.appbase.service.IYYUriService.class, uri -> {
            try {
                startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
                return true;
            } catch (android.content.ActivityNotFoundException e) {
                return false;
            }
        });
        service(com.yy.appbase.service.IOOSService.class, new com.yy.appbase.service.oos.LocalOOSService(this));
        register(new com.yy.hiyo.wallet.base.feedback.FeedbackStandIn(env), com.yy.framework.core.BaseMsgDef.REPORT_FEEDBACK);
        register(new com.yy.appbase.deeplink.InviteLinkStandIn(env, getIntent().getDataString()),
                com.yy.framework.core.BaseMsgDef.MSG_GET_GAME_INVITE_LINK);
        // The game module as the handlers see it: this activity, a panel layer over its content and
        // the game in play.
        com.yy.framework.core.ui.PanelLayer panels = new com.yy.framework.core.ui.PanelLayer(this);
        ((android.view.ViewGroup) findViewById(android.R.id.content)).addView(panels);
        class GameModule implements com.yy.game.gamemodule.GameHandlerCallback, com.yy.game.gamemodule.GameModuleContext, com.yy.game.gamemodule.returngame {
            public android.content.Context getContext() { return GameActivity.this; }
            public void post(Runnable runnable, boolean mainThread) {
                if (mainThread) {
                    com.yy.base.taskexecutor.YYTaskExecutor.postToMainThread(runnable);
                } else {
                    com.yy.base.taskexecutor.YYTaskExecutor.execute(runnable);
                }
            }
            public com.yy.framework.core.ui.PanelLayer getPanelLayer() { return panels; }
            public com.yy.hiyo.game.base.bean.GameInfo getGameInfo() {
                com.yy.hiyo.game.service.bean.GamePlayContext playing = ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext();
                return playing == null ? null : playing.getGameInfo();
            }
        }
        GameModule module = new GameModule();
        // User info (answered at once), friend uids, share menu and user infos by uids.
        new com.yy.game.module.jscallappmodule.bytegame(env, module, cocos).registerHandlers();

        com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[] handlers = {
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.AppInfoHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.CopyClipboardHandler(env),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.Web2GameParamHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.AddFriendHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.UnzipFileHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.RecordSupportHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.RechargeHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.UserExtraInfoHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.JumpGameExtendHandler(null),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportMetricsHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.OpenWebPageHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetRelationShipHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetLocationHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetABTestHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportABTestHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameActionHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameEmojisHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInviteHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetDeepLinkHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame.dogame(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame.intgame(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.officialmsg.UnsubscribeGameHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.share.CommonShareHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.SendGameInviteMsgHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.SendMsgHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetCurVoiceRoomDataHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GetFriendListHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.share.HagoShareHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.HiddoReportHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.PostToBBSHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameScreenShotReportHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameFeedbackHandler(module),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.UriJumpHandler(module),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.VibratorHandler(module),
                new com.yy.game.module.jscallappmodule.handlers.newgame.forgame(),
        };
        com.yy.game.module.jscallappmodule.BaseGameCallAppController[] controllers = {
                new com.yy.game.module.jscallappmodule.forgame(env, cocos, handlers),
                new com.yy.game.module.jscallappmodule.ifgame(env, cocos, handlers),
                new com.yy.game.module.jscallappmodule.GameCallAppController(env, cocos),
        };
        for (com.yy.game.module.jscallappmodule.BaseGameCallAppController controller : controllers) {
            controller.init();
            register(controller);
        }
        // The handlers of the game in play, served while it plays, as its game controller does.
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new com.yy.hiyo.game.service.protocol.GameLifeWrapper() {
            private final List<com.yy.game.module.jscallappmodule.BaseGameCallAppController> playing = new ArrayList<>();

            @Override
            public void onPlayGameStart(com.yy.hiyo.game.service.bean.GamePlayContext context) {
                com.yy.game.gameproxy.IBasePlayGameCallback player = new com.yy.game.gameproxy.IBasePlayGameCallback() {
                    public com.yy.hiyo.game.service.bean.GamePlayContext getGameContext() { return context; }
                    public com.yy.hiyo.game.base.bean.GameInfo getGameInfo() { return context.getGameInfo(); }
                    public android.app.Activity getActivity() { return GameActivity.this; }
                    public SocketUrlProvider getSocketUrlProvider() { return null; }
                };
                // The game's videos are shown over the game view, in the content frame.
                com.yy.game.module.longgame.chargame videos = new com.yy.game.module.longgame.chargame(findViewById(android.R.id.content));
                // The voice recorder and the camera recorder of this game (device stand-ins).
                com.yy.game.module.ifgame.gotogame voice = new com.yy.game.module.ifgame.gotogame();
                com.yy.game.module.longgame.dogame.ifgame camera = new com.yy.game.module.longgame.dogame.ifgame();
                com.yy.game.gamemodule.GameModuleCallback gameModule = new com.yy.game.gamemodule.GameModuleCallback() {
                    public com.yy.hiyo.game.base.bean.GameInfo getGamingInfo() { return context.getGameInfo(); }
                    public android.content.Context getContext() { return GameActivity.this; }
                    public void post(Runnable runnable, boolean mainThread) { module.post(runnable, mainThread); }
                };
                com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[] gameHandlers = {
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.CheckCreateShortCutHandler(context.getGameInfo()),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.CreateShortCutHandler(context.getGameInfo()),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInfoHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestPaymentHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestRecordPermissionHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.LocationPermissionHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.HiddoGroupReportHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.HiidoGroupSessionHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.dogame(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.ifgame(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.forgame(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.intgame(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.share.SharePanelHandler(context.getGameInfo()),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.StartRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.StopRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.CancelRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.UploadRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.DownloadRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.CancelDownloadRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.PlayRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.PausePlayRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.ResumePlayRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.dogame.StopPlayRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.elsegame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.bytegame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.chargame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.FinishRecordHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.SwitchCameraHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.classgame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.AddPlayEffectHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.catchgame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.dogame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.casegame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.ifgame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.longgame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.newgame(camera),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.PreviewShareHandler(gameModule),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.OpenSceneHandler(context.getFrom().getId()),
                };
                serve(env, cocos, gameHandlers, playing);
            }

            @Override
            public void onGameExited(com.yy.hiyo.game.service.bean.GamePlayContext context, int errCode) {
                unserve(playing);
            }
        });
    }

    /** Recommendations, streaks, official accounts, invites and share (com.yy.game.module, gamerecom). */
    private void startModule(Environment env) {
        service(com.yy.appbase.service.IDBService.class, new com.yy.appbase.service.MemoryDBService());
        service(com.yy.appbase.service.IUserInfoService.class, new com.yy.appbase.service.LocalUserInfoService());
        service(com.yy.hiyo.game.service.IGameOfficialMsgService.class, new com.yy.game.module.elsegame.dogame_2(env));
        register(new com.yy.game.module.streakwin.WinStreakController(env), com.yy.framework.core.BaseMsgDef.SHOW_WINNING_STREAK_DIALOG);
        service(com.yy.hiyo.voice.base.roomvoice.IRoomManagerService.class, new com.yy.hiyo.voice.base.roomvoice.RoomManagerStandIn());
        service(com.yy.hiyo.game.source.IGameSourceDialoger.class, new com.yy.game.module.casegame.GameSourcePresenter(env.getDialogLinkManager()));
        register(new com.yy.game.module.gotogame.dogame.RemoteDebugController(env), com.yy.hiyo.game.GameBaseMsgDef.SHOW_ENV_GAME_WINDOW);
        register(new com.yy.game.module.trygame.TryGameController(env), com.yy.framework.core.BaseMsgDef.MSG_SHOW_GAME_MODE_SELECT);
        // Voice rooms are not part of this module: entering one (the channel guide after a PK game) is logged.
        service(com.yy.hiyo.channel.base.IRoomService.class, param -> com.yy.base.logger.MLog.info("RoomService", "enter room %s", param.roomId));
    }

    /** Growth experiments (com.yy.game.growth) and the device stand-ins the widgets use. */
    private void startGrowth(Environment env) {
        RuntimeContext.sIsHagoApp = true;
        register(new GrowthExperimentController(env, new GrowthExperimentHelper()));
        service(IServerABService.class, new ServerAB());
        service(ICameraService.class, new DeviceCameraService());
        service(IStickerService.class, new DeviceStickerService());
        service(IVideoRecordService.class, new DeviceVideoRecordService());
    }

    /** PK games and simple games (com.yy.game.gamemodule.pkgame, .simplegame). */
    private void startPkGame(Environment env) {
        service(com.yy.appbase.service.IHonorService.class, new com.yy.appbase.service.HonorServiceStandIn());
        service(com.yy.hiyo.game.service.IGameMessageService.class, new com.yy.hiyo.game.service.GameMessageServiceStandIn());
        GameResultNotifyService teamBattleNotify = new GameResultNotifyService();
        ProtoManager.getInstance().registerNotifyService(teamBattleNotify);
        registered.add("notify " + teamBattleNotify.serviceName() + " = " + teamBattleNotify.getClass().getName());
        ProtoManager.getInstance().registerNotifyService(com.yy.game.bean.GameDataModel.instance.winStreakNotify);
        registered.add("notify ikxd.gameresult = GameDataModel.winStreakNotify");
    }

    /** Team play: the team room service, team invites by IM and share (com.yy.game.gamemodule.teamgame). */
    private void startTeamGame(Environment env) {
        service(TeamRoomService.class, new TeamRoomController(env));
        service(com.yy.hiyo.game.service.IGameTeamInviteService.class, new com.yy.hiyo.game.service.GameTeamInviteServiceStandIn());
        // Each team match hands the invite part its share info; it shares through the share service.
        service(com.yy.game.gamemodule.teamgame.teammatch.ifgame.casegame.class,
                new com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController(new com.yy.game.gamemodule.teamgame.teammatch.base.IInviteShareProvider() {
                    public com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo getInviteShareInfo() {
                        return null;
                    }

                    public IIntlShareService getShareService() {
                        return ServiceManagerProxy.getService(IIntlShareService.class);
                    }
                }, ServiceManagerProxy.getInstance()));
    }

    /** Simple games: the single-game and same-screen game lists (com.yy.game.gamemodule.simplegame). */
    private void startSimpleGame(Environment env) {
        service(com.yy.hiyo.game.service.IGameAudioService.class, new com.yy.hiyo.game.service.GameAudioServiceStandIn());
        register(new com.yy.game.gamemodule.simplegame.single.list.SingleGameListController(env), com.yy.framework.core.BaseMsgDef.MSG_OPEN_SINGLE_GAME_LIST_WINDOW);
        register(new com.yy.game.gamemodule.simplegame.samescreen.list.dogame(env),
                com.yy.hiyo.game.base.MsgGameDefProvider.SELECT_SAMESCREEN, com.yy.hiyo.game.base.MsgGameDefProvider.QUERY_SAMESCREEN_GAMES);
    }

    /**
     * AR game video preview and share (com.yy.game.gamemodule.argame), on GameMsgDef.MSG_GAME_SHARE
     * (obj ShareParam), with the video play service it uses. The web and cloud game
     * controllers (WebGameFactory, CloudGameModule) are built by GameControllerManager.
     */
    /**
     * Game groups: the group module serves the game in play (its requests to the group's channel,
     * the group's pushes back to it) from the game's start to its exit.
     */
    private void startGameGroup(Environment env) {
        com.yy.hiyo.game.service.ICocosProxyService cocos = ServiceManagerProxy.getService(com.yy.hiyo.game.service.ICocosProxyService.class);
        com.yy.game.module.dogame.dogame router = new com.yy.game.module.dogame.dogame();
        router.setCallBack(new com.yy.game.module.jscallappmodule.CallGameByTypeCallback(0, cocos));
        com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule groups = new com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule(env, cocos, router);
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new com.yy.hiyo.game.service.protocol.GameLifeWrapper() {
            @Override
            public void onPlayGameStart(com.yy.hiyo.game.service.bean.GamePlayContext context) {
                groups.onGameStart(context.getGameInfo());
            }

            @Override
            public void onGameExited(com.yy.hiyo.game.service.bean.GamePlayContext context, int errCode) {
                groups.destroy();
            }
        });
        registered.add("controller " + groups.getClass().getName());
    }

    private void startGames(Environment env) {
        service(com.yy.hiyo.videorecord.IVideoPlayService.class, new com.yy.hiyo.videorecord.DeviceVideoPlayService());
        register(new com.yy.game.gamemodule.argame.GameVideoShareController(env), com.yy.game.msgdef.GameMsgDef.MSG_GAME_SHARE);
    }

    /** The page of the game in play: its presenters (banner and rewarded ads) on the game's container, their handlers served to the game. */
    private void startGameWindow(Environment env) {
        com.yy.hiyo.game.service.ICocosProxyService cocos = ServiceManagerProxy.getService(com.yy.hiyo.game.service.ICocosProxyService.class);
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new com.yy.hiyo.game.service.protocol.GameLifeWrapper() {
            private final List<com.yy.game.base.BaseGamePresenter> presenters = new ArrayList<>();
            private final List<com.yy.game.module.jscallappmodule.BaseGameCallAppController> served = new ArrayList<>();
            private android.widget.RelativeLayout container;

            @Override
            public void onPlayGameStart(com.yy.hiyo.game.service.bean.GamePlayContext context) {
                container = new android.widget.RelativeLayout(GameActivity.this);
                addContentView(container, new android.view.ViewGroup.LayoutParams(-1, -1));
                com.yy.game.base.GameMvpContext page = new com.yy.game.base.GameMvpContext(GameActivity.this, env, context, container);
                presenters.add(new com.yy.game.module.ads.BannerAdPresent());
                presenters.add(new com.yy.game.module.ads.RewardAdPresent());
                List<com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler> handlers = new ArrayList<>();
                for (com.yy.game.base.BaseGamePresenter presenter : presenters) {
                    presenter.onInit(page);
                    handlers.addAll(java.util.Arrays.asList(presenter.getSupportHandler()));
                }
                com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[] array =
                        handlers.toArray(new com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[0]);
                serve(env, cocos, array, served);
            }

            @Override
            public void onGameExited(com.yy.hiyo.game.service.bean.GamePlayContext context, int errCode) {
                unserve(served);
                for (com.yy.game.base.BaseGamePresenter presenter : presenters) {
                    presenter.onDestroy();
                }
                presenters.clear();
                if (container != null) {
                    ((android.view.ViewGroup) container.getParent()).removeView(container);
                    container = null;
                }
            }
        });
        registered.add("game page presenters " + com.yy.game.module.ads.BannerAdPresent.class.getName() + ", " + com.yy.game.module.ads.RewardAdPresent.class.getName());
    }

    /** Serves handlers to the game in play on both paths ("hg.*" types and native events). */
    private static void serve(Environment env, com.yy.hiyo.game.service.ICocosProxyService cocos,
                              com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler[] handlers,
                              List<com.yy.game.module.jscallappmodule.BaseGameCallAppController> served) {
        served.add(new com.yy.game.module.jscallappmodule.forgame(env, cocos, handlers));
        served.add(new com.yy.game.module.jscallappmodule.ifgame(env, cocos, handlers));
        for (com.yy.game.module.jscallappmodule.BaseGameCallAppController controller : served) {
            controller.init();
        }
    }

    private static void unserve(List<com.yy.game.module.jscallappmodule.BaseGameCallAppController> served) {
        for (com.yy.game.module.jscallappmodule.BaseGameCallAppController controller : served) {
            controller.onDestroy();
        }
        served.clear();
    }

    private void register(AbstractController controller, int... messages) {
        for (int what : messages) {
            MsgDispatcher.getInstance().registerMessage(what, controller);
        }
        registered.add("controller " + controller.getClass().getName());
    }

    private void observe(INotify observer, int... notifications) {
        for (int id : notifications) {
            NotificationCenter.getGlobalInstance().register(id, observer);
        }
    }

    private <T extends IService> void service(Class<T> type, T service) {
        ServiceManagerProxy.getServiceManager().setService(type, service);
        registered.add("service " + type.getName() + " = " + service.getClass().getName());
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** What the start registered, one line each. */
    public List<String> getRegistered() {
        return registered;
    }
}
