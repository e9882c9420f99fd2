package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.Environment;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The player of the 2v2 team PK game (mode 7): plays as the 1v1 player does and knows the seats,
 * the teammate (the own team's other player) and the two opponents in the order the match gave.
 */
public class TeamPkGamePlayer extends PkGamePlayer {
    /**
     * Empty users stand in until startGame fills them, so these fields are never null, even when
     * the context names fewer players.
     */
    UserInfoKS teammateInfo = new UserInfoKS();
    UserInfoKS firstOpponentInfo = new UserInfoKS();
    UserInfoKS secondOpponentInfo = new UserInfoKS();

    /** Hears the emoji and barrages of the other three players while the play lasts. */
    private final TeamPkMessageReceiver messageReceiver = new TeamPkMessageReceiver(this);
    /** The team game's emoji bar: the own emoji goes to the whole room. */
    final TeamPkRoomProvider teamPanels = new TeamPkRoomProvider(this);

    public TeamPkGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    /** Four seats, with the team game's emoji bar and four-seat top bar. */
    @Override
    void showRoom(GameRoomWindow window) {
        // true selects four seats. Unlike the 1v1 room, no opponent is put on the top bar here.
        window.setRoom(teamPanels, true, playContext.getGameInfo());
    }

    @Override
    void forceQuit(int code) {
        // Removed before super.forceQuit, which removes the 1v1 listener and ends the play.
        getServiceManager().getService(IGameMessageService.class).removeGameMessageListener(messageReceiver);
        super.forceQuit(code);
    }

    @Override
    public int startGame(GameInfo gameInfo, GamePlayContext context) {
        if (context instanceof Game2v2PlayContext) {
            Game2v2PlayContext teams = (Game2v2PlayContext) context;
            if (teams.getMyUsersMap() != null) {
                for (UserInfoKS user : teams.getMyUsersMap().values()) {
                    // Every user that is not the current account is taken in turn, so the last one
                    // wins. With one teammate, that is the teammate.
                    if (user.uid != AccountUtil.getUid()) {
                        teammateInfo = user;
                    }
                }
            }
            if (teams.getOtherUsersMap() != null) {
                // The opponents keep the order of the map's values. Each seat keeps its empty user
                // when the map has fewer than two.
                List<UserInfoKS> opponents = new ArrayList<>(teams.getOtherUsersMap().values());
                firstOpponentInfo = opponents.size() > 0 ? opponents.get(0) : firstOpponentInfo;
                secondOpponentInfo = opponents.size() > 1 ? opponents.get(1) : secondOpponentInfo;
            }
        }
        // Added before super.startGame, so it already listens when the game launches.
        getServiceManager().getService(IGameMessageService.class).addGameMessageListener(messageReceiver);
        return super.startGame(gameInfo, context);
    }
}
