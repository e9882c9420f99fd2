// Stand-in for the host app's game center (com.yy.hiyo.game.service), registered by the start. It
// keeps the lifecycle listeners that register and passes every play event sent to dispatcher() to
// all of them; it keeps the game joined through it until it is left, and leaves it through the
// game's controller. It hears the game controllers' matches (matching while one runs) and team
// matches: a finished team match joins its game (a team play context with the match's room, mode
// and url). It hears the PK match server's pushes through the protocol client: the user-match
// notify of the running match's game finishes that match with the room, url and opponent pushed.
package com.yy.hiyo.game.service;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.utils.StringUtils;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;
import com.yy.hiyo.mvp.base.AbsNotifyDispatchService;
import com.yy.hiyo.proto.ProtoManager;

import ikxd.pkgame.IKXDPKGameUri;
import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.UserMatchNotify;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCenterServiceStandIn implements IGameCenterService {
    private final List<IGameLifecycle> lifecycles = new CopyOnWriteArrayList<>();
    private volatile boolean playing;
    private GameInfo current;
    private GamePlayContext currentContext;
    private volatile boolean matching;
    private volatile boolean teamMatching;
    private volatile GameControllers controllers;
    private volatile GameInfo matchGame;
    private volatile GameMatchContext matchContext;

    /** The app's game controllers, as the start sets them: they start a joined game, leave it and finish a match. */
    public interface GameControllers {
        void startGame(GameInfo info, GamePlayContext context);

        void leaveGame(GameInfo info, ILeaveGameCallback callback);

        /** Finishes the running match of the game's controller with an opponent found. */
        void finishMatch(GameInfo info, GameMatchContext context);
    }

    public GameCenterServiceStandIn() {
        ProtoManager.getInstance().registerNotifyService(matchServer);
    }

    /** The PK match server's pushes ("ikxd_pkgame_d"): the user-match notify of the running match. */
    private final AbsNotifyDispatchService<IKXDPkGameProto> matchServer = new AbsNotifyDispatchService<IKXDPkGameProto>() {
        public String serviceName() {
            return "ikxd_pkgame_d";
        }

        public boolean isValid(IKXDPkGameProto notify) {
            return matching && notify.uri == IKXDPKGameUri.kUriIKXDPkGameUserMatchNotify
                    && StringUtils.equal(notify.user_match_notify.game_id, matchGame.getGid());
        }

        public void onNotify(IKXDPkGameProto notify) {
            if (!isValid(notify) || controllers == null) {
                return;
            }
            UserMatchNotify found = notify.user_match_notify;
            UserInfoKS other = new UserInfoKS();
            other.uid = found.other_uid;
            other.nick = found.other_nick;
            other.avatar = found.other_avatar;
            other.sex = found.other_sex;
            matchContext.setRoomId(found.room_id);
            matchContext.setUrl(found.url);
            matchContext.setOtherUserInfoKs(other);
            controllers.finishMatch(matchGame, matchContext);
        }
    };

    public void setGameControllers(GameControllers controllers) {
        this.controllers = controllers;
    }

    private final IGameLifecycle dispatcher = (IGameLifecycle) Proxy.newProxyInstance(
            IGameLifecycle.class.getClassLoader(), new Class<?>[]{IGameLifecycle.class},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (method.getName().equals("onPlayGameStart")) {
                    playing = true;
                } else if (method.getName().equals("onGameExited")) {
                    playing = false;
                }
                for (IGameLifecycle l : lifecycles) {
                    method.invoke(l, args);
                }
                return null;
            });

    @Override
    public void registerGameLifecycle(IGameLifecycle lifecycle) {
        if (!lifecycles.contains(lifecycle)) {
            lifecycles.add(lifecycle);
        }
    }

    @Override
    public boolean isMatching() {
        return matching;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isTeamMatching() {
        return teamMatching;
    }

    private final IMatchGameLifecycle matchLifecycle = new IMatchGameLifecycle() {
        public void prepareGameMatch(GameInfo gameInfo, GameMatchContext matchContext) {
            matching = true;
        }

        public void onGameMatchStart(GameInfo gameInfo, GameMatchContext matchContext) {
            matchGame = gameInfo;
            GameCenterServiceStandIn.this.matchContext = matchContext;
            matching = true;
        }

        public void onMatchFinish(GameInfo gameInfo, GameMatchContext matchContext, int errCode) {
            matching = false;
        }
    };

    /** What the game controllers tell of their matches. */
    public IMatchGameLifecycle matchLifecycle() {
        return matchLifecycle;
    }

    private final ITeamMatchLifecycle teamMatchLifecycle = new ITeamMatchLifecycle() {
        public void onPrepareTeamMatch(GameTeamMatchContext context) {
            teamMatching = true;
        }

        public void onTeamReady(String teamId) {
        }

        public void onTeamMatchFinish(GameTeamMatchContext context) {
            teamMatching = false;
            TeamGamePlayContext play = new TeamGamePlayContext(context.getGameInfo(), context.getRoomId(), context.getMultiModeCode());
            play.setGameUrl(context.getUrl());
            joinGame(context.getGameInfo(), play);
        }

        public void onDestroy() {
            teamMatching = false;
        }
    };

    /** What the game controllers tell of their team matches. */
    public ITeamMatchLifecycle teamMatchLifecycle() {
        return teamMatchLifecycle;
    }

    /** The lifecycle the game players report to. */
    public IGameLifecycle dispatcher() {
        return dispatcher;
    }

    public GameInfo getCurPlayingGame() {
        return current;
    }

    @Override
    public GamePlayContext getCurPlayingGameContext() {
        return currentContext;
    }

    @Override
    public void joinGame(GameInfo gameInfo, GamePlayContext context) {
        if (context != null && context.getGameInfo() == null) {
            context.setGameInfo(gameInfo);
        }
        current = gameInfo;
        currentContext = context;
        if (controllers != null) {
            controllers.startGame(gameInfo, context);
        }
    }

    @Override
    public void leaveCurrentGame(ILeaveGameCallback callback) {
        GameInfo left = current;
        GamePlayContext leftContext = currentContext;
        current = null;
        currentContext = null;
        if (left != null && controllers != null) {
            controllers.leaveGame(left, callback);
        } else if (callback != null) {
            callback.onGameLeaved(left, leftContext);
        }
    }
}
