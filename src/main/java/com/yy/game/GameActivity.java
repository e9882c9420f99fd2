/*
 * Sets up the game module's whole runtime inside one Activity. onCreate builds a framework
 * Environment on a FrameLayout window stack, then runs the start steps in a fixed order. Each step
 * puts services into the ServiceManagerProxy registry, binds controllers to MsgDispatcher message
 * ids or NotificationCenter ids, or hooks listeners onto the game center's lifecycle. Later steps
 * look up services that earlier steps put in, so the order of the calls in onCreate matters. For
 * each game in play, handler controllers, views and presenters are built at play start and torn
 * down at exit. The registered list keeps a text line per registration, and observed keeps the
 * undo actions that onDestroy runs.
 */
package com.yy.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.deeplink.InviteLinkStandIn;
import com.yy.appbase.growth.GrowthExperimentController;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.notify.NotificationIdDef;
import com.yy.appbase.service.HonorServiceStandIn;
import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.IOOSService;
import com.yy.appbase.service.IService;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.service.IYYUriService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.MemoryDBService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.oos.LocalOOSService;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.INotify;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.PanelLayer;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.base.BaseGamePresenter;
import com.yy.game.base.GameMvpContext;
import com.yy.game.bean.GameDataModel;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.download.PreDownloadGameController;
import com.yy.game.download.version.GameLifecycleRegistrar;
import com.yy.game.forgame.GameMessageProxy;
import com.yy.game.forgame.dogame.GameEventService;
import com.yy.game.gamemodule.GameController;
import com.yy.game.gamemodule.GameControllerManager;
import com.yy.game.gamemodule.GameHandlerCallback;
import com.yy.game.gamemodule.GameModuleCallback;
import com.yy.game.gamemodule.GameModuleContext;
import com.yy.game.gamemodule.GameReportController;
import com.yy.game.gamemodule.argame.GameVideoShareController;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultNotifyService;
import com.yy.game.gamemodule.simplegame.single.list.SingleGameListController;
import com.yy.game.gamemodule.source.GameSourceController;
import com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.base.IInviteShareProvider;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.game.gameproxy.AppNotifyGameController;
import com.yy.game.gameproxy.IBasePlayGameCallback;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;
import com.yy.game.growth.generated.GrowthExperimentHelper;
import com.yy.game.module.ads.BannerAdPresent;
import com.yy.game.module.ads.RewardAdPresent;
import com.yy.game.module.casegame.GameSourcePresenter;
import com.yy.game.module.gotogame.dogame.RemoteDebugController;
import com.yy.game.module.jscallappmodule.BaseGameCallAppController;
import com.yy.game.module.jscallappmodule.CallGameByTypeCallback;
import com.yy.game.module.jscallappmodule.GameCallAppController;
import com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.AddFriendHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.AppInfoHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.CheckCreateShortCutHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.CopyClipboardHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.CreateShortCutHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameActionHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameEmojisHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameFeedbackHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInfoHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInviteHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameScreenShotReportHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetABTestHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetCurVoiceRoomDataHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetDeepLinkHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetFriendListHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetLocationHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GetRelationShipHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.HiddoGroupReportHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.HiddoReportHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.HiidoGroupSessionHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.JumpGameExtendHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.LocationPermissionHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.OpenSceneHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.OpenWebPageHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PostToBBSHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PreviewShareHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RechargeHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RecordSupportHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportABTestHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportMetricsHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestPaymentHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestRecordPermissionHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SendGameInviteMsgHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SendMsgHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UnzipFileHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UriJumpHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UserExtraInfoHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VibratorHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.Web2GameParamHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.officialmsg.UnsubscribeGameHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.CommonShareHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.HagoShareHandler;
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.SharePanelHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.CancelDownloadRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.CancelRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.DownloadRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.PausePlayRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.PlayRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.ResumePlayRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.StartRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.StopPlayRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.StopRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.dogame.UploadRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.newgame.AddPlayEffectHandler;
import com.yy.game.module.jscallappmodule.handlers.newgame.FinishRecordHandler;
import com.yy.game.module.jscallappmodule.handlers.newgame.SwitchCameraHandler;
import com.yy.game.module.streakwin.WinStreakController;
import com.yy.game.module.trygame.TryGameController;
import com.yy.game.msgdef.GameMsgDef;
import com.yy.game.share.CommonShareController;
import com.yy.game.share.ShareMessage;
import com.yy.hiyo.camera.base.DeviceCameraService;
import com.yy.hiyo.camera.base.ICameraService;
import com.yy.hiyo.channel.base.ChannelCenterServiceStandIn;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.IRoomService;
import com.yy.hiyo.coins.base.CoinStateData;
import com.yy.hiyo.coins.base.ICoinsService;
import com.yy.hiyo.game.GameBaseMsgDef;
import com.yy.hiyo.game.base.MsgGameDefProvider;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.base.protocol.IGameLifeCallBack;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.GameAudioServiceStandIn;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.GameInviteServiceStandIn;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.GameServiceStandIn;
import com.yy.hiyo.game.service.GameTeamInviteServiceStandIn;
import com.yy.hiyo.game.service.IAppCallGameProxy;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameAudioService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.IGameOfficialMsgService;
import com.yy.hiyo.game.service.IGameService;
import com.yy.hiyo.game.service.IGameTeamInviteService;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;
import com.yy.hiyo.game.source.IGameSourceDialoger;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.ImServiceStandIn;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.record.base.IRecordService;
import com.yy.hiyo.relation.base.IRelationService;
import com.yy.hiyo.relation.base.RelationServiceStandIn;
import com.yy.hiyo.relation.base.friend.IFriendServices;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.share.base.SystemShareService;
import com.yy.hiyo.sticker.DeviceStickerService;
import com.yy.hiyo.sticker.IStickerService;
import com.yy.hiyo.videorecord.DeviceVideoPlayService;
import com.yy.hiyo.videorecord.DeviceVideoRecordService;
import com.yy.hiyo.videorecord.IVideoPlayService;
import com.yy.hiyo.videorecord.IVideoRecordService;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.RoomManagerStandIn;
import com.yy.hiyo.wallet.base.AdServiceStandIn;
import com.yy.hiyo.wallet.base.ConsumeServiceStandIn;
import com.yy.hiyo.wallet.base.IAdService;
import com.yy.hiyo.wallet.base.IConsumeService;
import com.yy.hiyo.wallet.base.feedback.FeedbackStandIn;
import com.yy.hiyo.wallet.base.pay.RechargeStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: creates the framework environment on this Activity and the module's controllers
 * and services, registering them for their messages, notifications and in the service registry,
 * as the host app's module registration would.
 */
public class GameActivity extends Activity {

    /**
     * One text line per registration, prefixed with its kind: service, controller, controllers,
     * notify or game page presenters. The shown code only ever adds to it, and getRegistered hands
     * out this same list.
     */
    private final List<String> registered = new ArrayList<>();
    /** Unregisters what observe registered for notifications. */
    private final List<Runnable> observed = new ArrayList<>();
    /**
     * Assigned in onCreate before any start step runs. onBackPressed and getEnvironment read it,
     * so before onCreate both would see null.
     */
    private Environment environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root frame becomes the content view and is what the window stack is built on. Views
        // added later with addContentView sit next to it.
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        environment = new Environment(this, new WindowStack(root));
        // Every step gets this one environment. The order is needed: startGameModule reads the
        // IGameCenterService that startPackages registers, and startJsCallApp, startGameGroup and
        // startGameWindow read the ICocosProxyService that startBridge registers.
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
        // startHost runs last, so the startup notices it schedules go out only after all other
        // parts are registered. For example, the pre-download controller observed in startPackages
        // is already listening for the 10-second notice.
        startHost(environment);
    }

    /**
     * The host's part: the home window, the answers to the messages the module sends the host, and
     * the host's notices (startup, foreground, network).
     */
    private void startHost(Environment env) {
        HostController host = new HostController(env);
        // HostController.MESSAGES lists the ids it answers. register binds it to each of them.
        register(host, HostController.MESSAGES);
        host.showHome();
        // Both notices are posted on the main thread, 1000 ms and 10_000 ms after this point. They
        // carry no payload.
        YYTaskExecutor.postToMainThread(() -> post(NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS, null), 1000);
        YYTaskExecutor.postToMainThread(() -> post(NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS, null), 10_000);
        // Connectivity broadcasts reach the network receiver from here until onDestroy unregisters
        // it.
        registerReceiver(network, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Every connectivity broadcast posts the network-state notice. WEBSOCKET_CONNECT follows only
     * when NetworkUtils reports a network available, so a lost connection sends just the first
     * notice.
     */
    private final BroadcastReceiver network = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            post(NotificationDef.N_NETWORK_STATE_CHANGE, null);
            // The protocol client (its stand-in holds no socket) is connected again with the network.
            if (NetworkUtils.isNetworkAvailable(context)) {
                post(NotificationIdDef.WEBSOCKET_CONNECT, null);
            }
        }
    };

    /**
     * Wraps the id and payload with Notification.obtain and sends the result through the global
     * NotificationCenter. obj is null for notices with no payload.
     */
    private static void post(int id, Object obj) {
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(id, obj));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // true on every resume and false on every stop, so listeners see one true/false pair per
        // visible spell. Pausing alone posts nothing.
        post(NotificationDef.N_FOREGROUND_CHANGE, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        post(NotificationDef.N_FOREGROUND_CHANGE, false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in startHost. The observed undo actions run next; the list
        // itself is not cleared.
        unregisterReceiver(network);
        // A later start registers its own.
        observed.forEach(Runnable::run);
        super.onDestroy();
    }

    /** Back goes to the top window; at the home window it is the growth experiments', and the app goes to the background. */
    @Override
    public void onBackPressed() {
        // A false result means the window manager did not take the back press. Only then does the
        // growth controller get ON_MAIN_BACK_PRESSED and the task move to the back, which keeps
        // the activity alive instead of finishing it.
        if (!environment.getWindowManager().onBackPressed()) {
            MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.ON_MAIN_BACK_PRESSED);
            moveTaskToBack(true);
        }
    }

    /** The bridge, packages, share, growth and widgets (com.yy.game.*). */
    private void startCore(Environment env) {
        // The share service goes in before the share controller that answers SHOW_SHARE and
        // CLOSE_SHARE.
        service(IIntlShareService.class, new SystemShareService(this));
        register(new CommonShareController(env), ShareMessage.SHOW_SHARE, ShareMessage.CLOSE_SHARE);
    }

    /** Game packages: silent pre-download, version bookkeeping (com.yy.game.download). */
    private void startPackages(Environment env) {
        // startGameModule casts the IGameCenterService found here to GameCenterServiceStandIn.
        // Registering any other class under this key would make that cast fail.
        service(IGameService.class, new GameServiceStandIn());
        service(IGameCenterService.class, new GameCenterServiceStandIn());
        service(IGameInfoService.class, new GameInfoServiceStandIn());
        // observe is used rather than register because the pre-download controller listens for
        // notifications, here the 10-second startup notice and CLEAR_CACHE_DATA. onDestroy undoes
        // both subscriptions.
        observe(new PreDownloadGameController(env), NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS, NotificationDef.CLEAR_CACHE_DATA);
        // No reference to the registrar is kept here, and it is not recorded in registered.
        new GameLifecycleRegistrar().register();
    }

    /**
     * Game-play bookkeeping, invites, open/load/close reports, the downloaded-games page and the
     * game-module controllers (com.yy.game.gamemodule).
     */
    private void startGameModule(Environment env) {
        // This module goes into KvoModuleManager, not the service registry, so it is looked up
        // there.
        KvoModuleManager.addModule(GameInfoModule.class, new GameInfoModule());
        service(IGameInviteService.class, new GameInviteServiceStandIn());
        // GameController is built with the game center service and subscribes to invite timeouts.
        // Only its class name is kept; the instance is not stored here.
        new GameController(env, ServiceManagerProxy.getService(IGameCenterService.class)).registerInviteTimeoutListener();
        registered.add("controller " + GameController.class.getName());
        // Built and then recorded by name; no reference to it is kept here.
        new GameReportController(env);
        registered.add("controller " + GameReportController.class.getName());
        register(new GameSourceController(env), AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
        // The controller of each game module; the game center starts each joined game on it.
        GameCenterServiceStandIn center = (GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class);
        // The manager resolves one controller per game mode. Its callbacks return the game
        // center's dispatcher, match lifecycle and team-match lifecycle, and each one is fetched
        // from the center on every call.
        GameControllerManager controllers = new GameControllerManager(
                new GameControllerManager.LifecycleCallbacks() {
                    public IGameLifecycle getGameLifecycle() {
                        return center.dispatcher();
                    }

                    // The game center hears the matches.
                    public IMatchGameLifecycle getMatchGameLifecycle() {
                        return center.matchLifecycle();
                    }

                    // The game center joins the game of a finished team match.
                    public ITeamMatchLifecycle getTeamMatchLifecycle() {
                        return center.teamMatchLifecycle();
                    }
                });
        // The game center hands start, leave and finish-match back to the mode's controller from
        // the manager. That closes the loop between the center and the manager, and getController
        // is given this environment each time.
        center.setGameControllers(new GameCenterServiceStandIn.GameControllers() {
            public void startGame(GameInfo info, GamePlayContext context) {
                // A mode with no controller gives null here, and the start is dropped with no
                // callback.
                com.yy.game.gamemodule.base.GameModuleController controller = controllers.getController(info.getGameMode(), env);
                if (controller != null) {
                    controller.startGame(info, context);
                }
            }

            public void leaveGame(GameInfo info, ILeaveGameCallback callback) {
                com.yy.game.gamemodule.base.GameModuleController controller = controllers.getController(info.getGameMode(), env);
                if (controller != null) {
                    // The controller's own leave: the single game's also ends the play (exit code 7).
                    controller.leave(callback);
                } else if (callback != null) {
                    // With no controller the leave still completes. The callback gets the game
                    // info and null as its second argument, so a caller waiting on it hears back.
                    // A null callback is skipped.
                    callback.onGameLeaved(info, null);
                }
            }

            // The running match is the matcher the game's controller keeps for its mode.
            public void finishMatch(GameInfo info, GameMatchContext context) {
                // The mode's controller hands out its matcher through createMatchGame(null). The
                // match then ends with this info and context and 0 as the last argument; the
                // result of getController is used without a check.
                controllers.getController(info.getGameMode(), env).createMatchGame(null).finishMatching(info, context, 0);
            }
        });
        registered.add("controllers " + controllers.getClass().getName());
    }

    /** The game-to-app bridge: message proxy, proxy service, proxy channel, signal notices. */
    private void startBridge(Environment env) {
        // The message proxy is the hub of the bridge. Its Cocos service is registered for the
        // later steps, and its controller is the game proxy that AppCallGameProxy addresses.
        GameMessageProxy messageProxy = new GameMessageProxy(env);
        ICocosProxyService cocosProxy = messageProxy.getCocosService();
        service(ICocosProxyService.class, cocosProxy);
        AppCallGameProxy appCallGame = AppCallGameProxy.getInstance(env);
        // Outside play the proxy controller is registered under the key "". onPlayGameStart moves
        // it to the game's room id, and onGameExited moves it back.
        appCallGame.registerGameProxy("", messageProxy.getController());
        service(IAppCallGameProxy.class, appCallGame);
        // The notify controller is added to the Cocos service as a notify function, then started,
        // and recorded by name.
        AppNotifyGameController notifyGame = new AppNotifyGameController(env, cocosProxy);
        cocosProxy.addGameNotifyFunction(notifyGame);
        notifyGame.start();
        registered.add("controller " + notifyGame.getClass().getName());
        // The game view the Cocos engine runs in; the game's messages reach the bridge through it.
        CocosGameView gameView = new CocosGameView(this);
        // Full screen over the root frame. It is the message interface from here on and again
        // after each game exits.
        addContentView(gameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        messageProxy.setMessageInterface(gameView);
        // The game in play: the engine view in its window's engine container is the bridge's message
        // interface until the game exits; the game hears its start and exit (appGameReady /
        // appGameExit), its data goes out and comes back under its room, and the app hears its stages.
        IGameLifeCallBack stages = (context, bean) -> MLog.info(
                "GameLifecycle", "game %s stage %d result %s", context, bean.getStage(), bean.getResult());
        // Fetched once. The same event service is told each game's room id at start and at
        // pre-exit.
        GameEventService events = messageProxy.getController().getEventService();
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onLoadGameFinish(GamePlayContext context, int errCode, DefaultWindow window) {
                // Only a GameView window has an engine container. Each CocosGameView child in turn
                // becomes the message interface, so with two the later one wins, and with none the
                // interface set earlier stays.
                if (window instanceof GameView) {
                    ViewGroup engines = ((GameView) window).engineContainer();
                    for (int i = 0; i < engines.getChildCount(); i++) {
                        if (engines.getChildAt(i) instanceof CocosGameView) {
                            messageProxy.setMessageInterface((CocosGameView) engines.getChildAt(i));
                        }
                    }
                }
            }

            @Override
            public void onPlayGameStart(GamePlayContext context) {
                // The order is: the proxy learns the play context, then its controller moves from
                // "" to the room id, then stage logging begins, then the event service starts for
                // that room.
                messageProxy.onGamePlayContext(context);
                appCallGame.unregisterGameProxy("");
                appCallGame.registerGameProxy(context.getRoomId(), messageProxy.getController());
                messageProxy.addGameLifeCallBack(stages);
                events.onEvent(context.getRoomId());
            }

            @Override
            public void onPreGameExit(GamePlayContext context) {
                // The event service stops for the room in the pre-exit notice, before onGameExited
                // undoes the start's other steps.
                events.stop(context.getRoomId());
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                // Reverses onPlayGameStart in turn: stage logging is removed, the controller goes
                // from the room id back to "", and the full-screen game view is the message
                // interface again.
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
        // Read from the registry, not created, so startBridge must have run first.
        ICocosProxyService cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        service(IAdService.class, new AdServiceStandIn());
        // One relations object is registered under both the relation key and the friend-service
        // key.
        RelationServiceStandIn relations = new RelationServiceStandIn();
        service(IRelationService.class, relations);
        service(IFriendServices.class, relations);
        // ICoinsService is supplied as a method reference, so each call of its single method
        // returns a new CoinStateData.
        service(ICoinsService.class, CoinStateData::new);
        // Record support is whether the package manager reports the microphone feature, checked
        // again on each call.
        service(IRecordService.class,
                () -> getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE));
        // Each request opens the settings' url with ACTION_VIEW on the UI thread. When no
        // installed app can handle it, the call does nothing and returns quietly.
        service(IWebService.class, settings -> runOnUiThread(() -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.url)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles the address.
            }
        }));
        register(new RechargeStandIn(env), AppbaseMsgDef.SHOW_RECHARGE_DIALOG);
        service(IConsumeService.class, new ConsumeServiceStandIn());
        service(ImService.class, new ImServiceStandIn());
        service(IChannelCenterService.class, new ChannelCenterServiceStandIn());
        KvoModuleManager.addModule(UserInfoModule.class, new UserInfoModule());
        // Returns true once an activity was started for the URI and false when none handles it.
        // Uri.parse does not validate, so a malformed string reaches startActivity as is.
        service(IYYUriService.class, uri -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        });
        service(IOOSService.class, new LocalOOSService(this));
        register(new FeedbackStandIn(env), BaseMsgDef.REPORT_FEEDBACK);
        // Given the launching intent's data string, which is null when the activity was started
        // without a data URI.
        register(new InviteLinkStandIn(env, getIntent().getDataString()),
                BaseMsgDef.MSG_GET_GAME_INVITE_LINK);
        // The game module as the handlers see it: this activity, a panel layer over its content and
        // the game in play.
        PanelLayer panels = new PanelLayer(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(panels);
        // One local object supplies what the handlers and the game module ask for: the context,
        // posting to a thread, the panel layer and the game in play.
        class GameModule implements GameHandlerCallback, GameModuleContext, com.yy.game.gamemodule.GameMessageHandlerOwner {
            public Context getContext() { return GameActivity.this; }
            /**
             * With true, the runnable is posted to the main thread's queue; with false, it goes to
             * YYTaskExecutor.execute.
             */
            public void post(Runnable runnable, boolean mainThread) {
                if (mainThread) {
                    YYTaskExecutor.postToMainThread(runnable);
                } else {
                    YYTaskExecutor.execute(runnable);
                }
            }
            public PanelLayer getPanelLayer() { return panels; }
            /**
             * Asks the game center on each call, so the result follows the current game and is
             * null when nothing is playing.
             */
            public GameInfo getGameInfo() {
                GamePlayContext playing = ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext();
                return playing == null ? null : playing.getGameInfo();
            }
        }
        GameModule module = new GameModule();
        // User info (answered at once), friend uids, share menu and user infos by uids.
        new com.yy.game.module.jscallappmodule.ComGameCallAppWithTypeHandler(env, module, cocos).registerHandlers();

        // These handlers are shared by every game for the app's life. The same array feeds the
        // by-type and by-event controllers below, so both call paths reach the same handler
        // instances.
        IGameCallAppHandler[] handlers = {
                new AppInfoHandler(),
                new CopyClipboardHandler(env),
                new Web2GameParamHandler(),
                new AddFriendHandler(),
                new UnzipFileHandler(),
                new RecordSupportHandler(),
                new RechargeHandler(),
                new UserExtraInfoHandler(),
                new JumpGameExtendHandler(null),
                new ReportMetricsHandler(),
                new OpenWebPageHandler(),
                new GetRelationShipHandler(),
                new GetLocationHandler(),
                new GetABTestHandler(),
                new ReportABTestHandler(),
                new GameActionHandler(),
                new GameEmojisHandler(),
                new GameInviteHandler(),
                new GetDeepLinkHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame.GetGameSubscribeStatusHandler(),
                new com.yy.game.module.jscallappmodule.handlers.comhandlers.dogame.SubscribeGameHandler(),
                new UnsubscribeGameHandler(),
                new CommonShareHandler(),
                new SendGameInviteMsgHandler(),
                new SendMsgHandler(),
                new GetCurVoiceRoomDataHandler(),
                new GetFriendListHandler(),
                new HagoShareHandler(),
                new HiddoReportHandler(),
                new PostToBBSHandler(),
                new GameScreenShotReportHandler(),
                new GameFeedbackHandler(module),
                new UriJumpHandler(module),
                new VibratorHandler(module),
                new com.yy.game.module.jscallappmodule.handlers.newgame.FaceIdentifyHandler(),
        };
        // The first two controllers dispatch to the handlers above; GameCallAppController gets no
        // handlers. Each is initialised and then registered with no message ids, so register only
        // records it.
        BaseGameCallAppController[] controllers = {
                new com.yy.game.module.jscallappmodule.GameCallAppByTypeController(env, cocos, handlers),
                new com.yy.game.module.jscallappmodule.GameCallAppByEventController(env, cocos, handlers),
                new GameCallAppController(env, cocos),
        };
        for (BaseGameCallAppController controller : controllers) {
            controller.init();
            register(controller);
        }
        // The handlers of the game in play, served while it plays, as its game controller does.
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            // This game's controllers live here from play start to exit. serve appends to the
            // list, and unserve destroys its controllers and empties it.
            private final List<BaseGameCallAppController> playing = new ArrayList<>();

            @Override
            public void onPlayGameStart(GamePlayContext context) {
                // Gives the handlers this game's context and info and the activity. Its socket URL
                // provider is null.
                IBasePlayGameCallback player = new IBasePlayGameCallback() {
                    public GamePlayContext getGameContext() { return context; }
                    public GameInfo getGameInfo() { return context.getGameInfo(); }
                    public Activity getActivity() { return GameActivity.this; }
                    public SocketUrlProvider getSocketUrlProvider() { return null; }
                };
                // The game's videos are shown over the game view, in the content frame.
                com.yy.game.module.longgame.GameVideoManager videos = new com.yy.game.module.longgame.GameVideoManager(findViewById(android.R.id.content));
                // The voice recorder and the camera recorder of this game (device stand-ins).
                com.yy.game.module.ifgame.VoiceRecorder voice = new com.yy.game.module.ifgame.VoiceRecorder();
                com.yy.game.module.longgame.dogame.VideoRecorder camera = new com.yy.game.module.longgame.dogame.VideoRecorder();
                // post goes to the shared GameModule above, so threading follows the same
                // true/false rule.
                GameModuleCallback gameModule = new GameModuleCallback() {
                    public GameInfo getGamingInfo() { return context.getGameInfo(); }
                    public Context getContext() { return GameActivity.this; }
                    public void post(Runnable runnable, boolean mainThread) { module.post(runnable, mainThread); }
                };
                // These handlers hold objects built for this game: its info, the play callback,
                // the video manager and both recorders. A fresh set is made at every start and
                // served only until exit.
                IGameCallAppHandler[] gameHandlers = {
                        new CheckCreateShortCutHandler(context.getGameInfo()),
                        new CreateShortCutHandler(context.getGameInfo()),
                        new GameInfoHandler(player),
                        new RequestPaymentHandler(player),
                        new RequestRecordPermissionHandler(player),
                        new LocationPermissionHandler(player),
                        new HiddoGroupReportHandler(player),
                        new HiidoGroupSessionHandler(player),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.GameVideoCreateHandler(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.GameVideoPauseHandler(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.GameVideoResumeHandler(videos),
                        new com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.GameVideoFinishHandler(videos),
                        new SharePanelHandler(context.getGameInfo()),
                        new StartRecordHandler(voice),
                        new StopRecordHandler(voice),
                        new CancelRecordHandler(voice),
                        new UploadRecordHandler(voice),
                        new DownloadRecordHandler(voice),
                        new CancelDownloadRecordHandler(voice),
                        new PlayRecordHandler(voice),
                        new PausePlayRecordHandler(voice),
                        new ResumePlayRecordHandler(voice),
                        new StopPlayRecordHandler(voice),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.StartVideoRecordHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.PauseRecordHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.ResumeRecordHandler(camera),
                        new FinishRecordHandler(camera),
                        new SwitchCameraHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.TakeSnapshotHandler(camera),
                        new AddPlayEffectHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.RemovePlayEffectHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.ShowEffectViewHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.HideEffectViewHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.OptBeautyHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.OptMaskHandler(camera),
                        new com.yy.game.module.jscallappmodule.handlers.newgame.OptFilterHandler(camera),
                        new PreviewShareHandler(gameModule),
                        new OpenSceneHandler(context.getFrom().getId()),
                };
                // Adds a by-type and a by-event controller over these handlers to playing and
                // initialises them.
                serve(env, cocos, gameHandlers, playing);
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                // Destroys this game's controllers and empties playing, so the next start begins
                // with none.
                unserve(playing);
            }
        });
    }

    /** Recommendations, streaks, official accounts, invites and share (com.yy.game.module, gamerecom). */
    private void startModule(Environment env) {
        // An in-memory database service and a local user info service, both plain registry
        // entries.
        service(IDBService.class, new MemoryDBService());
        service(IUserInfoService.class, new LocalUserInfoService());
        // The official-message service is built on the environment.
        service(IGameOfficialMsgService.class, new com.yy.game.module.elsegame.GameOfficialMsgService(env));
        register(new WinStreakController(env), BaseMsgDef.SHOW_WINNING_STREAK_DIALOG);
        service(IRoomManagerService.class, new RoomManagerStandIn());
        // The presenter shows its dialogs through the environment's dialog link manager.
        service(IGameSourceDialoger.class, new GameSourcePresenter(env.getDialogLinkManager()));
        register(new RemoteDebugController(env), GameBaseMsgDef.SHOW_ENV_GAME_WINDOW);
        // The IRoomService registration that follows casts the channel-center service from
        // startJsCallApp, so that object must also implement IRoomService.
        register(new TryGameController(env), BaseMsgDef.MSG_SHOW_GAME_MODE_SELECT);
        // The room entered (the channel guide after a PK game) is the channel center's current channel.
        service(IRoomService.class, (IRoomService) ServiceManagerProxy.getService(IChannelCenterService.class));
    }

    /** Growth experiments (com.yy.game.growth) and the device stand-ins the widgets use. */
    private void startGrowth(Environment env) {
        // Set as this step's first line, so the flag is already true when the growth controller
        // and the services below are built.
        RuntimeContext.sIsHagoApp = true;
        // Registered with no message ids, so it is only recorded in registered.
        register(new GrowthExperimentController(env, new GrowthExperimentHelper()));
        service(IServerABService.class, new ServerAB());
        service(ICameraService.class, new DeviceCameraService());
        service(IStickerService.class, new DeviceStickerService());
        service(IVideoRecordService.class, new DeviceVideoRecordService());
    }

    /** PK games and simple games (com.yy.game.gamemodule.pkgame, .simplegame). */
    private void startPkGame(Environment env) {
        service(IHonorService.class, new HonorServiceStandIn());
        service(IGameMessageService.class, new GameMessageServiceStandIn());
        GameResultNotifyService teamBattleNotify = new GameResultNotifyService();
        // The result notify service is registered with the protocol manager, and registered
        // records its service name next to its class.
        ProtoManager.getInstance().registerNotifyService(teamBattleNotify);
        registered.add("notify " + teamBattleNotify.serviceName() + " = " + teamBattleNotify.getClass().getName());
        // The win-streak notify comes from the shared GameDataModel instance. Its registered line
        // is written by hand, with the name ikxd.gameresult, rather than read from the object.
        ProtoManager.getInstance().registerNotifyService(GameDataModel.instance.winStreakNotify);
        registered.add("notify ikxd.gameresult = GameDataModel.winStreakNotify");
    }

    /** Team play: the team room service, team invites by IM and share (com.yy.game.gamemodule.teamgame). */
    private void startTeamGame(Environment env) {
        // TeamRoomController is registered as the TeamRoomService implementation and built on the
        // environment.
        service(TeamRoomService.class, new TeamRoomController(env));
        service(IGameTeamInviteService.class, new GameTeamInviteServiceStandIn());
        // Each team match hands the invite part its share info; it shares through the share service.
        service(com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamInviteService.class,
                new TeamInviteServicesController(new IInviteShareProvider() {
                    // This provider returns no share info. The share service is looked up on each
                    // call, so it is the one startCore registered.
                    public ShareInfo getInviteShareInfo() {
                        return null;
                    }

                    public IIntlShareService getShareService() {
                        return ServiceManagerProxy.getService(IIntlShareService.class);
                    }
                }, ServiceManagerProxy.getInstance()));
    }

    /** Simple games: the single-game and same-screen game lists (com.yy.game.gamemodule.simplegame). */
    private void startSimpleGame(Environment env) {
        service(IGameAudioService.class, new GameAudioServiceStandIn());
        register(new SingleGameListController(env), BaseMsgDef.MSG_OPEN_SINGLE_GAME_LIST_WINDOW);
        // One controller answers both the select and the query message for same-screen games.
        register(new com.yy.game.gamemodule.simplegame.samescreen.list.SelectSameScreenController(env),
                MsgGameDefProvider.SELECT_SAMESCREEN, MsgGameDefProvider.QUERY_SAMESCREEN_GAMES);
    }

    /**
     * Game groups: the group module serves the game in play (its requests to the group's channel,
     * the group's pushes back to it) from the game's start to its exit.
     */
    private void startGameGroup(Environment env) {
        ICocosProxyService cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        // The forwarder sends app notices to the game through a by-type callback on the Cocos
        // service; the callback's first argument is 0.
        com.yy.game.module.dogame.AppNotifyGameForwarder router = new com.yy.game.module.dogame.AppNotifyGameForwarder();
        router.setCallBack(new CallGameByTypeCallback(0, cocos));
        // One group module serves every game. Each start hands it the game info, each exit calls
        // destroy, and the same instance takes the next start.
        GameGroupModule groups = new GameGroupModule(env, cocos, router);
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            @Override
            public void onPlayGameStart(GamePlayContext context) {
                groups.onGameStart(context.getGameInfo());
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                groups.destroy();
            }
        });
        registered.add("controller " + groups.getClass().getName());
    }

    /**
     * AR game video preview and share (com.yy.game.gamemodule.argame), on GameMsgDef.MSG_GAME_SHARE
     * (obj ShareParam), with the video play service it uses. The web and cloud game
     * controllers (WebGameFactory, CloudGameModule) are built by GameControllerManager.
     */
    private void startGames(Environment env) {
        // The video play service is registered before the AR share controller that uses it.
        service(IVideoPlayService.class, new DeviceVideoPlayService());
        register(new GameVideoShareController(env), GameMsgDef.MSG_GAME_SHARE);
    }

    /** The page of the game in play: its presenters (banner and rewarded ads) on the game's container, their handlers served to the game. */
    private void startGameWindow(Environment env) {
        ICocosProxyService cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            // Per-game state kept between the start and exit notices: the presenters, the
            // controllers serving their handlers and the container view.
            private final List<BaseGamePresenter> presenters = new ArrayList<>();
            private final List<BaseGameCallAppController> served = new ArrayList<>();
            private RelativeLayout container;

            @Override
            public void onPlayGameStart(GamePlayContext context) {
                // A new full-screen container (-1 is MATCH_PARENT) is added over the content at
                // each start. GameMvpContext bundles the activity, environment, play context and
                // this container for the presenters.
                container = new RelativeLayout(GameActivity.this);
                addContentView(container, new ViewGroup.LayoutParams(-1, -1));
                GameMvpContext page = new GameMvpContext(GameActivity.this, env, context, container);
                presenters.add(new BannerAdPresent());
                presenters.add(new RewardAdPresent());
                List<IGameCallAppHandler> handlers = new ArrayList<>();
                // Each presenter is initialised on the page before its handlers are taken. The
                // array therefore holds the banner's handlers first and then the rewarded ad's.
                for (BaseGamePresenter presenter : presenters) {
                    presenter.onInit(page);
                    handlers.addAll(Arrays.asList(presenter.getSupportHandler()));
                }
                IGameCallAppHandler[] array =
                        handlers.toArray(new IGameCallAppHandler[0]);
                serve(env, cocos, array, served);
            }

            @Override
            public void onGameExited(GamePlayContext context, int errCode) {
                // Teardown runs in reverse of setup: stop serving handlers, destroy the
                // presenters, clear the list, then remove the container.
                unserve(served);
                for (BaseGamePresenter presenter : presenters) {
                    presenter.onDestroy();
                }
                presenters.clear();
                // The check covers an exit with no start before it. The container is removed from
                // the parent it was added to, and the field is reset.
                if (container != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                    container = null;
                }
            }
        });
        registered.add("game page presenters " + BannerAdPresent.class.getName() + ", " + RewardAdPresent.class.getName());
    }

    /** Serves handlers to the game in play on both paths ("hg.*" types and native events). */
    private static void serve(Environment env, ICocosProxyService cocos,
                              IGameCallAppHandler[] handlers,
                              List<BaseGameCallAppController> served) {
        // Both controllers share the handlers array. The loop initialises every controller in
        // served, not only the two just added, so the list must be empty on entry, as unserve
        // leaves it, or earlier controllers would be initialised again.
        served.add(new com.yy.game.module.jscallappmodule.GameCallAppByTypeController(env, cocos, handlers));
        served.add(new com.yy.game.module.jscallappmodule.GameCallAppByEventController(env, cocos, handlers));
        for (BaseGameCallAppController controller : served) {
            controller.init();
        }
    }

    private static void unserve(List<BaseGameCallAppController> served) {
        // Destroys each controller and empties the list, so the next serve starts from an empty
        // list.
        for (BaseGameCallAppController controller : served) {
            controller.onDestroy();
        }
        served.clear();
    }

    /**
     * Binds the controller to each message id. With no ids the loop is skipped and the controller
     * is only recorded.
     */
    private void register(AbstractController controller, int... messages) {
        for (int what : messages) {
            MsgDispatcher.getInstance().registerMessage(what, controller);
        }
        registered.add("controller " + controller.getClass().getName());
    }

    /**
     * Each id gets its own undo action that captures that id and this observer, so onDestroy
     * unregisters exactly the pairs made here.
     */
    private void observe(INotify observer, int... notifications) {
        for (int id : notifications) {
            NotificationCenter.getGlobalInstance().register(id, observer);
            observed.add(() -> NotificationCenter.getGlobalInstance().unregister(id, observer));
        }
    }

    /**
     * The type bound makes the instance match its key's interface at compile time. The registry
     * entry and its text line are written together.
     */
    private <T extends IService> void service(Class<T> type, T service) {
        ServiceManagerProxy.getServiceManager().setService(type, service);
        registered.add("service " + type.getName() + " = " + service.getClass().getName());
    }

    /**
     * Null until onCreate has run.
     */
    public Environment getEnvironment() {
        return environment;
    }

    /** What the start registered, one line each. */
    public List<String> getRegistered() {
        return registered;
    }
}
