package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.logger.MLog;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.GameResultWebBean;
import com.yy.game.utils.GameResultHelper;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.forgame.dogame.GameEventService;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultWindowController;
import com.yy.game.gamemodule.simplegame.data.RoomData;
import com.yy.game.gameproxy.ifgame.GameLifecycleProxy;
import com.yy.game.module.gameroom.dogame.MessageBarrageViewController;
import com.yy.game.module.gameroom.ifgame.ExpressBarController;
import com.yy.game.module.gameroom.topbar.TopBarController;
import com.yy.game.module.gameroom.ui.GameDialogHelper;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.game.module.gameroom.ui.IGamePanelProvider;
import com.yy.hiyo.game.GameBaseMsgDef;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.voice.base.roomvoice.AbsVoiceRoom;
import com.yy.hiyo.voice.base.roomvoice.RoomSlot;

/**
 * The player of a PK game (modes 1 and 5): one play at a time against one opponent. While it plays,
 * the game's calls to the app reach it through its PK handlers (score, result, end). Leaving before
 * a result is confirmed in a dialog and told to the other side. The game plays in its window with the
 * room's PK panels (the Cocos game player).
 */
public class PkGamePlayer extends GamePlayer implements PkGameCallAppProvider.IPkGameCallBack {
    /** How long (ms) an escaping player waits for the other side to hear of it before quitting. */
    static final Long EXIT_DELAY = 3000L;

    /** The window the play is shown in. */
    public interface PlayWindow {
        void onExitCancel();

        void showSendEmoji(EmojiBean bean);
    }

    /** Hears that the user confirmed leaving. */
    interface ExitConfirmListener {
        void onExitConfirm();
    }

    GamePlayContext playContext;
    PlayWindow gameWindow;
    boolean hasSentEmoji;
    int score;
    int otherScore;
    RoomSlot<AbsVoiceRoom> roomSlot;
    TopBarController topBar;
    ExpressBarController emojiPanel;
    MessageBarrageViewController barragePanel;
    /** The panels the play's window shows: top bar, emoji bar, barrage. */
    final IGamePanelProvider panelProvider = new PkGamePanelProvider(this);
    /**
     * Reads playContext when the user confirms, not when this is built, so it uses the current
     * play.
     */
    final ExitConfirmListener gameController = () -> lifecycle.onPreGameExit(playContext);
    /**
     * Started with EXIT_DELAY when the user escapes. forceQuit removes it, so it never quits a
     * play that already ended.
     */
    final Runnable exitTimeoutTask = this::quitGame;
    private final GameDialogHelper dialogHelper = new GameDialogHelper();
    private PkGameCallAppProvider callAppProvider;
    private GameEventService exitNotifier;
    private boolean playing;
    GameResultWindowController resultController;
    /** Hears the opponent's emoji and barrages while the play lasts: at his seat and on the barrage panel. */
    private final IGameMessageService.IGameMessageListener opponentEmoji = new IGameMessageService.IGameMessageListener() {
        @Override
        public void onBarrage(int type, String roomId, BarrageInfo info) {
            // Shown only when there is an opponent, the barrage has both a user and text, and a
            // panel exists. The view work is posted to the main thread.
            if (playContext.getOtherUserInfo() != null && info != null && info.user != null && info.mDanmu != null && barragePanel != null) {
                YYTaskExecutor.postToMainThread(() -> barragePanel.createBarrageView(playContext.getGameInfo()).showBarrage(info.user.avatar, info.mDanmu.txt, -16126));
            }
        }

        @Override
        public void onEmoji(String roomId, String json, long fromUid) {
            UserInfoKS other = playContext.getOtherUserInfo();
            // The parse gives null for JSON it cannot read. Emoji from anyone but the opponent are
            // dropped, and only a GameRoomWindow can show them.
            EmojiBean bean = (EmojiBean) JsonParser.parseJsonObject(json, EmojiBean.class);
            if (other != null && other.uid == fromUid && bean != null && gameWindow instanceof GameRoomWindow) {
                YYTaskExecutor.postToMainThread(() -> ((GameRoomWindow) gameWindow).showOpponentEmoji(bean));
            }
        }
    };

    public PkGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        // Both the base class and this field keep the context; the handlers and dialogs read the
        // field.
        setPlayContext(context);
        playContext = context;
        // Set before anything else, so a forceQuit during start-up still ends the play.
        playing = true;
        ICocosProxyService cocos = ServiceManagerProxy.getService(ICocosProxyService.class);
        callAppProvider = new PkGameCallAppProvider(getEnvironment(), cocos, this);
        callAppProvider.setGameInfo(gameInfo);
        // Exit news reaches the game through the Cocos service's appCallGameWithType.
        exitNotifier = new GameLifecycleProxy(getEnvironment(), cocos::appCallGameWithType);
        lifecycle.onJoinGame(context);
        // Added on every start and removed in forceQuit.
        getServiceManager().getService(IGameMessageService.class).addGameMessageListener(opponentEmoji);
        launchGame(context);
        lifecycle.onPlayGameStart(context);
        // Always 0; this player reports no start failure.
        return 0;
    }

    @Override
    public int continueGame(GameInfo gameInfo, GamePlayContext context) {
        // A continued game is a fresh start with the new context.
        return startGame(gameInfo, context);
    }

    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        // Read before quitGame, so the callback is given the game that was just left.
        GameInfo info = currentGameInfo();
        quitGame();
        if (callback != null) {
            callback.onGameLeaved(info, playContext);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public CocoViewBean getCocoViewBean() {
        // This player offers no Cocos view bean.
        return null;
    }

    @Override
    public void receiveGameMessage(GameMessageModel message) {
    }

    PlayWindow getPlayWindow() {
        return gameWindow;
    }

    GameInfo getCurrentGameInfo() {
        return currentGameInfo();
    }

    /** Tells the game (and through it the other side) that this user left. */
    GameEventService getExitNotifier() {
        return exitNotifier;
    }

    /** Back on the top bar: asks before leaving. */
    void onTopBarBack() {
        // A confirmed exit reaches the ExitDialogCallback; cancelling leaves the play running.
        dialogHelper.showDialog(mContext, mContext.getString(R.string.pk_exit_content),
                mContext.getString(R.string.pk_exit_ok), mContext.getString(R.string.pk_exit_cancel),
                null, new ExitDialogCallback(this));
    }

    /** The top bar's menu: the game's menu is not part of this module, so the click is only logged. */
    void onTopBarMenu() {
        // Logs an empty gid when no game is known.
        MLog.info("PkGamePlayer", "top bar menu click, gid: %s", getCurrentGameInfo() != null ? getCurrentGameInfo().gid : "");
    }

    void showUserProfile(long uid) {
        getProfileController().showUserCard(uid, getCurrentGameInfo());
    }

    /** The play's window: the room with the PK panels. */
    @Override
    protected GameWindow createWindow() {
        GameRoomWindow window = new GameRoomWindow(mContext, this);
        gameWindow = window;
        showRoom(window);
        return window;
    }

    /** A seat each: the top bar shows the opponent. */
    void showRoom(GameRoomWindow window) {
        // false selects the two-seat layout; TeamPkGamePlayer passes true for four seats.
        window.setRoom(panelProvider, false, playContext.getGameInfo());
        panelProvider.getTopBar().setRightUser(playContext.getOtherUserInfo());
    }

    void quitGame() {
        forceQuit(0);
    }

    /** Ends the play with this exit code; a second call finds nothing to end. */
    void forceQuit(int code) {
        // The listener and timeout are cleared even when play already ended, so a repeated call
        // still leaves nothing behind.
        getServiceManager().getService(IGameMessageService.class).removeGameMessageListener(opponentEmoji);
        YYTaskExecutor.removeTask(exitTimeoutTask);
        if (!playing) {
            return;
        }
        // Cleared before the release and onExited, so a nested call returns early and the exit
        // runs only once.
        playing = false;
        callAppProvider.releaseGameHandler();
        onExited(code);
    }

    @Override
    public RoomSlot<AbsVoiceRoom> getRoomSlot() {
        return roomSlot;
    }

    @Override
    public void onGameEnd() {
        // The finish is reported with code 0, and the PK-finish message is sent, before the result
        // window opens.
        lifecycle.onPlayGameFinish(playContext, 0);
        MsgDispatcher.getInstance().sendMessage(GameBaseMsgDef.GAME_PK_FINISH);
        showResult();
    }

    /** The play is over: its result window opens above the game. */
    void showResult() {
        RoomData room = new RoomData();
        room.roomId = playContext.getRoomId();
        room.gameInfo = playContext.getGameInfo();
        UserInfoKS other = playContext.getOtherUserInfo();
        // Read from the user-info service without a callback. It is null when there is no
        // opponent.
        room.otherInfo = other == null ? null : ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(other.uid, (OnProfileCallback) null);
        // The result the game sent (its message), as the page reads it: winners, losers, draw.
        GameResultBean result = GameResultHelper.buildGameResult(JsonParser.parseJsonObject(playContext.getGameResult(), GameResultWebBean.class), playContext);
        // The provider hands back the room and result captured here. Later changes to playContext
        // do not reach the window.
        resultController = new GameResultWindowController(new GameResultWindowController.RoomProvider() {
            @Override
            public RoomData getRoomData() {
                return room;
            }

            @Override
            public GameResultBean getResultData() {
                return result;
            }
        }, null);
        // The scores are those of the last updateScore call, or 0 for both if none came.
        resultController.showResultWindow(getEnvironment(), playContext).setScores(score, otherScore);
    }

    @Override
    public void onAppMessage(String message) {
        MLog.info("PkGamePlayer", "app message: %s", message);
    }

    @Override
    public void updateScore(int score, int otherScore) {
        this.score = score;
        this.otherScore = otherScore;
    }

    @Override
    public void onGameMessage(String result) {
        // This raw result is what showResult parses when the game ends.
        playContext.setGameResult(result);
    }
}
