/*
 * Base controller for one game type that owns the current player, matcher, team matcher and select
 * controller, creating each through factory methods that subclasses supply. Each factory receives
 * an internal proxy rather than the externally set lifecycle. The proxy forwards each event to the
 * lifecycle set through a setter when it is non-null, and for some events then calls a protected
 * hook that subclasses may override. Because the proxies read the lifecycle fields when an event
 * arrives, the setters work whether they are called before or after a start method. The state
 * queries return false or null when the player or matcher has not been created yet.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.im.GameMessageModel;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.base.CocoViewBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.callback.IMatchGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

public abstract class AbsGameController extends DefaultController {
    /**
     * Game type passed in at construction; this class only stores it for subclasses.
     */
    protected int gameType;
    /**
     * Replaced on each startGame call; continueGame, leaveGame, sendGameMessage and the queries
     * act on whichever player was created last.
     */
    protected BaseGamePlayer gamePlayer;

    protected AbsGameMatcher matcher;
    protected AbsTeamMatcher teamMatcher;

    protected SelectGameController selectController;

    /**
     * External listeners read by the proxies below; while one is null, the matching forwarded
     * events are simply dropped.
     */
    protected IMatchGameLifecycle matchLifecycle;
    protected ITeamMatchLifecycle teamMatchLifecycle;
    protected IGameLifecycle lifecycle;

    public AbsGameController(Environment environment, int gameType) {
        super(environment);
        this.gameType = gameType;
    }

    public void setMatchLifecycle(IMatchGameLifecycle matchLifecycle) {
        this.matchLifecycle = matchLifecycle;
    }

    public void setTeamMatchLifecycle(ITeamMatchLifecycle lifecycle) {
        this.teamMatchLifecycle = lifecycle;
    }

    public void setLifecycle(IGameLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Always builds a new player wired to gameLifecycleProxy before starting it. Returns the
     * player's own start result, or 1 when createPlayer yields null.
     */
    public int startGame(GameInfo gameInfo, GamePlayContext playContext) {
        gamePlayer = createPlayer(gameLifecycleProxy);
        if (gamePlayer != null) {
            gamePlayer.setPlayContext(playContext);
            return gamePlayer.startGame(gameInfo, playContext);
        }
        return 1;
    }

    /**
     * Unlike startGame, this reuses the existing player. With no player it throws in debuggable
     * builds and otherwise returns 1.
     */
    public int continueGame(GameInfo gameInfo, GamePlayContext playContext) {
        if (gamePlayer != null) {
            return gamePlayer.continueGame(gameInfo, playContext);
        } else if (RuntimeContext.sIsDebuggable) {
            throw new IllegalStateException("mPlayer must exit.");
        }
        return 1;
    }

    /**
     * Without a player the callback is still invoked, with two nulls, so a caller waiting on it
     * gets an answer; the case is also logged as an error.
     */
    public void leaveGame(ILeaveGameCallback callback) {
        if (gamePlayer != null) {
            gamePlayer.leaveGame(callback);
        } else {
            if (callback != null) {
                callback.onGameLeaved(null, null);
            }
            MLog.error(AbsGameController.class.getSimpleName(), "error game leave !!!!");
        }
    }

    /**
     * The created controller is not stored in selectController; the selection result comes back
     * through selectCallBack to onSelectToGame.
     */
    public void startSelect(GameSelectContext selectContext) {
        SelectGameController controller = createSelectController(selectCallBack);
        if (controller != null) {
            controller.startSelect(selectContext);
        }
    }

    /**
     * A fresh matcher replaces any previous one and reports through matchCallback, while the
     * caller's callback goes straight to the matcher's startMatch.
     */
    public void startMatch(GameInfo gameInfo, GameMatchContext matchContext, IMatchGameCallback callback) {
        matcher = createMatcher(matchCallback);
        if (matcher != null) {
            matcher.startMatch(gameInfo, matchContext, callback);
        }
    }

    /**
     * createTeamMatcher returns null by default, so team matching does nothing unless a subclass
     * overrides it.
     */
    public void startTeamMatch(GameTeamMatchContext context) {
        teamMatcher = createTeamMatcher(teamMatchCallback);
        if (teamMatcher != null) {
            teamMatcher.startMatch(context);
        }
    }

    /**
     * 判断是否在游戏中
     */
    public boolean isPlaying() {
        return gamePlayer != null && gamePlayer.isPlaying();
    }

    /**
     * 判断是否在匹配中
     */
    public boolean isMatching() {
        return matcher != null && matcher.isMatching();
    }

    /**
     * 判断是否在组队匹配中
     */
    public boolean isTeamMatching() {
        return teamMatcher != null && teamMatcher.isMatching();
    }

    /**
     * 获取正在玩的游戏相关信息
     */
    public GameInfo getGameInfo() {
        return gamePlayer == null ? null : gamePlayer.currentGameInfo();
    }

    /**
     * 获取正在玩的游戏上下文
     */
    public GamePlayContext getGamePlayContext() {
        return gamePlayer == null ? null : gamePlayer.currentPlayContext();
    }

    /**
     * 获取游戏id
     */
    public String getGameId(){
        GamePlayContext context = getGamePlayContext();
        // Returns an empty string when there is no play context, for example before startGame or
        // after createPlayer returned null.
        return context != null? context.getGameInfo().gid : "";
    }

    public abstract BaseGamePlayer createPlayer(IGameLifecycle gameLifecycle);

    public abstract AbsGameMatcher createMatcher(IMatchGameLifecycle matchLifecycle);

    public abstract SelectGameController createSelectController(ISelectCallBack callBack);

    /**
     * Optional factory: the default null makes startTeamMatch a no-op and keeps isTeamMatching
     * false.
     */
    public AbsTeamMatcher createTeamMatcher(ITeamMatchLifecycle teamMatchLifecycle) {
        return null;
    }

    /**
     * Each event goes to the external lifecycle first when it is set. onPreloadGame,
     * onLoadGameFinish, onPlayGameStart, onPlayGameFinish, onPreGameExit and onGameExited then
     * also call the controller hook of the same name. The join, ready and view events are only
     * forwarded.
     */
    private IGameLifecycle gameLifecycleProxy = new IGameLifecycle() {
        @Override
        public void onJoinGame(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onJoinGame(playContext);
            }
        }

        @Override
        public void onPreloadGame(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onPreloadGame(playContext);
            }
            AbsGameController.this.onPreloadGame(playContext);
        }

        @Override
        public void onLoadGameFinish(GamePlayContext playContext, int errCode, DefaultWindow window) {
            if (lifecycle != null) {
                lifecycle.onLoadGameFinish(playContext, errCode, window);
            }
            // The hook receives only the context and error code; the window goes to the external
            // lifecycle alone.
            AbsGameController.this.onLoadGameFinish(playContext, errCode);
        }

        @Override
        public void onGameReady(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameReady(playContext);
            }
        }

        @Override
        public void onPlayGameStart(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onPlayGameStart(playContext);
            }
            AbsGameController.this.onPlayGameStart(playContext);
        }

        @Override
        public void onPlayGameFinish(GamePlayContext playContext, int errCode) {
            if (lifecycle != null) {
                lifecycle.onPlayGameFinish(playContext, errCode);
            }
            AbsGameController.this.onPlayGameFinish(playContext, errCode);
        }

        @Override
        public void onPreGameExit(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onPreGameExit(playContext);
            }
            AbsGameController.this.onPreGameExit(playContext);
        }

        @Override
        public void onGameExited(GamePlayContext playContext, int errCode) {
            if (lifecycle != null) {
                lifecycle.onGameExited(playContext, errCode);
            }
            AbsGameController.this.onGameExited(playContext, errCode);
        }

        @Override
        public void onGameViewAttach(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameViewAttach(playContext);
            }
        }

        @Override
        public void onGameViewInit(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameViewInit(playContext);
            }
        }

        @Override
        public void onGameViewDetach(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameViewDetach(playContext);
            }
        }

        @Override
        public void onGameViewShow(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameViewShow(playContext);
            }
        }

        @Override
        public void onGameViewHide(GamePlayContext playContext) {
            if (lifecycle != null) {
                lifecycle.onGameViewHide(playContext);
            }
        }
    };

    /**
     * Empty hooks for subclasses, each called by gameLifecycleProxy after the external lifecycle
     * has been notified.
     */
    protected void onPreloadGame(GamePlayContext playContext){}

    protected void onLoadGameFinish(GamePlayContext playContext, int errCode){}

    protected void onPlayGameStart(GamePlayContext playContext){}

    protected void onPlayGameFinish(GamePlayContext playContext, int errCode){}

    protected void onPreGameExit(GamePlayContext playContext){}

    protected void onGameExited(GamePlayContext playContext, int errCode){}

    /**
     * Handed to createSelectController in startSelect; it routes the selection result to
     * onSelectToGame.
     */
    private ISelectCallBack selectCallBack = new ISelectCallBack() {
        @Override
        public void onSelectToGame(GameSelectContext context) {
            AbsGameController.this.onSelectToGame(context);
        }
    };

    protected void onSelectToGame(GameSelectContext context){};

    /**
     * Given to createMatcher. A finished match reaches onMatchFinished before the external
     * matchLifecycle, and that hook runs even when matchLifecycle is null.
     */
    protected IMatchGameLifecycle matchCallback = new IMatchGameLifecycle() {
        @Override
        public void prepareGameMatch(GameInfo gameInfo, GameMatchContext matchContext) {
            if (matchLifecycle == null) return;
            matchLifecycle.prepareGameMatch(gameInfo, matchContext);
        }

        @Override
        public void onGameMatchStart(GameInfo gameInfo, GameMatchContext matchContext) {
            if (matchLifecycle == null) return;
            matchLifecycle.onGameMatchStart(gameInfo, matchContext);
        }

        @Override
        public void onMatchFinish(GameInfo gameInfo, GameMatchContext matchContext, int errCode) {
            onMatchFinished(gameInfo, matchContext, errCode);
            if (matchLifecycle == null) return;
            matchLifecycle.onMatchFinish(gameInfo, matchContext, errCode);
        }
    };

    /**
     * Public hook, empty here, invoked by matchCallback each time a match finishes.
     */
    public void onMatchFinished(GameInfo gameInfo, GameMatchContext matchContext, int errCode){};

    /**
     * Follows the same pattern as matchCallback: only onTeamMatchFinish also runs a local hook,
     * onTeamMatchFinished, before forwarding.
     */
    protected ITeamMatchLifecycle teamMatchCallback = new ITeamMatchLifecycle() {
        @Override
        public void onPrepareTeamMatch(GameTeamMatchContext teamMatchContext) {
            if (teamMatchLifecycle != null) {
                teamMatchLifecycle.onPrepareTeamMatch(teamMatchContext);
            }
        }

        @Override
        public void onTeamReady(String teamId) {
            if (teamMatchLifecycle != null) {
                teamMatchLifecycle.onTeamReady(teamId);
            }
        }

        @Override
        public void onTeamMatchFinish(GameTeamMatchContext teamMatchContext) {
            onTeamMatchFinished(teamMatchContext);
            if (teamMatchLifecycle != null) {
                teamMatchLifecycle.onTeamMatchFinish(teamMatchContext);
            }
        }

        @Override
        public void onDestroy() {
            if (teamMatchLifecycle != null) {
                teamMatchLifecycle.onDestroy();
            }
        }
    };

    public void onTeamMatchFinished(GameTeamMatchContext teamMatchContext){};

    /**
     * 获得游戏root view 相对于主Wanzhuang 的坐标和宽高
     */
    public CocoViewBean genGameViewData(int[] location, int width, int height) {
        // Returns null when location is not exactly two elements, when there is no player, or when
        // the player's own location is not two elements. Any other call gets a new bean.
        if (location == null || location.length != 2) {
            MLog.error("baseGame", "genGameViewDataInApp location参数异常");
            return null;
        }
        if(null == gamePlayer){
            return null;
        }
        CocoViewBean cocoViewBean = new CocoViewBean();
        int[] gameLocation = gamePlayer.getCocoViewBean().getLocation();
        if (gameLocation == null || gameLocation.length!= 2) {
            return null;
        }
        int[] gameInAppLocatin = new int[2];
        // The debug string is built only when debug logging is enabled, so the concatenation is
        // skipped otherwise.
        if(!MLog.isLogLevelAboveDebug()){
            MLog.debug("genGameViewDataInApp","gameLocation[0]="+gameLocation[0]+" location[0]="+location[0]+" gameLocation[1]="+gameLocation[1]+" location[1]="+location[1]);
        }
        // Adds the player's location and the given offset axis by axis. For example, a player
        // location of (10, 200) plus an offset of (0, 50) gives (10, 250).
        gameInAppLocatin[0] = gameLocation[0] + location[0];
        gameInAppLocatin[1] = gameLocation[1] + location[1];
        if(!MLog.isLogLevelAboveDebug()){
            MLog.debug("genGameViewDataInApp", "gameInAppLocatin[0]" + gameInAppLocatin[0] + "," + gameLocation[0] + "," + location[0] + "--- gameInAppLocatin[1]" + gameInAppLocatin[1] + "," + gameLocation[1] + "," + location[1]);
        }
        cocoViewBean.setLocation(gameInAppLocatin);
        // Width and height come straight from the arguments, not from the player's view.
        cocoViewBean.setWidth(width);
        cocoViewBean.setHeight(height);
        return cocoViewBean;
    }

    /**
     * Messages are dropped silently when no player exists.
     */
    public void sendGameMessage(GameMessageModel messageModel) {
        if (null != gamePlayer) {
            gamePlayer.receiveGameMessage(messageModel);
        }
    }
}
