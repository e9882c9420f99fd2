/*
 * Creates and caches the player and the matcher for each pk game mode, and turns a successful
 * match into a play context that it hands to the game center service to join. startGame sends a
 * match context into matching instead of starting play. onMatchSuccess then builds a
 * PkGamePlayContext for modes 1 and 5, or a Game2v2PlayContext for mode 7, from the match data.
 * Both caches are keyed by gameType, so repeated calls for one mode return the same instance.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.GameManager;
import com.yy.game.gamemodule.base.GameMatcher;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.base.ISelectGame;
import com.yy.game.gamemodule.pkgame.match.PkGameMatcher;
import com.yy.game.gamemodule.pkgame.match.PkModeFiveMatcher;
import com.yy.game.gamemodule.pkgame.match.TeamPkGameMatcher;
import com.yy.game.gamemodule.GameLogger;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.Game2V2MatchContext;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

import java.util.HashMap;

public class PkGameManager extends GameManager {
  /**
   * Holds one player per game mode, filled lazily by createGame; nothing in this class removes
   * entries.
   */
  private final HashMap<Integer, GamePlayer> games = new HashMap<Integer, GamePlayer>();
  
  /**
   * Holds one matcher per game mode, filled lazily by createMatchGame.
   */
  private final HashMap<Integer, GameMatcher> matchGames = new HashMap<Integer, GameMatcher>();
  
  public PkGameManager(Environment environment, int type) {
    super(environment, type);
  }
  
  @Override
  public synchronized GamePlayer createGame(IGameLifecycle lifecycle) {
    this.currentGame = this.games.get(Integer.valueOf(this.gameType));
    if (this.currentGame != null)
      return this.currentGame;
    // mode 7 is the 2v2 team game
    if (this.gameType == 7) {
      this.currentGame = new TeamPkGamePlayer(getEnvironment(), lifecycle);
    } else {
      this.currentGame = new PkGamePlayer(getEnvironment(), lifecycle);
    } 
    this.games.put(Integer.valueOf(this.gameType), this.currentGame);
    return this.currentGame;
  }
  
  @Override
  public synchronized GameMatcher createMatchGame(IMatchGameLifecycle lifecycle) {
    GameMatcher matcher = this.matchGames.get(Integer.valueOf(this.gameType));
    if (matcher != null)
      return matcher;
    if (this.gameType == 1) {
      matcher = new PkGameMatcher(getEnvironment(), lifecycle);
    } else if (this.gameType == 5) {
      matcher = new PkModeFiveMatcher(getEnvironment(), lifecycle);
    } else if (this.gameType == 7) {
      matcher = new TeamPkGameMatcher(getEnvironment(), lifecycle);
    } 
    // For any mode other than 1, 5 or 7, matcher stays null. That null is stored and returned, and
    // later calls pass the lookup and do the same.
    this.matchGames.put(Integer.valueOf(this.gameType), matcher);
    return matcher;
  }
  
  @Override
  public ISelectGame createSelectGame(ISelectCallBack callBack) {
    // Pk games offer no selector here, so callers receive null.
    return null;
  }
  
  @Override
  public int startGame(GameInfo gameInfo, GamePlayContext playContext) {
    // Joined with a match context, the game is matched first; the match success joins it.
    if (playContext instanceof GameMatchContext) {
      startMatch(gameInfo, (GameMatchContext) playContext, null);
      return 0;
    }
    return super.startGame(gameInfo, playContext);
  }
  
  @Override
  public void onMatchSuccess(GameInfo gameInfo, GameMatchContext matchContext, int code) {
    super.onMatchSuccess(gameInfo, matchContext, code);
    IGameCenterService iGameCenterService = (IGameCenterService)getServiceManager().getService(IGameCenterService.class);
    // If another game is already playing, the matched game is not joined and only an error is
    // logged.
    if (iGameCenterService.isPlaying()) {
      GameLogger.error("baseGame", "pkGame匹配成功后有游戏运行中异常");
      return;
    } 
    // A nonzero code ends here without joining, and modes other than 1, 5 and 7 are ignored as
    // well.
    if (code == 0)
      if (gameInfo.getGameMode() == 1 || gameInfo.getGameMode() == 5) {
        UserInfoKS myUserInfo = matchContext.getMyUserInfoKS();
        UserInfoKS otherUserInfo = matchContext.getOtherUserInfoKs();
        // Both players' infos are needed to seed the play context, so if either is missing the
        // join is aborted.
        if (myUserInfo == null || otherUserInfo == null) {
          GameLogger.error("baseGame", "pkGame匹配成功后读取我的或对方的信息为空");
          return;
        } 
        GamePlayContext gamePlayContext = new PkGamePlayContext(GameContextDef.JoinFrom.FROM_MATCH);
        gamePlayContext.setPkMatchContext(matchContext);
        gamePlayContext.setGameUrl(matchContext.getUrl());
        gamePlayContext.setGameInfo(gameInfo);
        gamePlayContext.setRoomId(matchContext.getRoomId());
        // Each user info is stored under its own uid, so the context holds both players before
        // joining.
        gamePlayContext.updateUserInfo(myUserInfo.getUid(), myUserInfo);
        gamePlayContext.updateUserInfo(otherUserInfo.getUid(), otherUserInfo);
        // Extend data is copied only when present; a null map leaves the context without extras.
        if (matchContext.getExtendData() != null)
          gamePlayContext.addAllExtendValue(matchContext.getExtendData()); 
        iGameCenterService.joinGame(gameInfo, gamePlayContext);
      } else if (gameInfo.getGameMode() == 7) {
        Game2v2PlayContext game2v2PlayContext = new Game2v2PlayContext(GameContextDef.JoinFrom.FROM_MATCH);
        game2v2PlayContext.setPkMatchContext(matchContext);
        // Team maps come only from a Game2V2MatchContext. Any other match context yields a 2v2
        // context without team users.
        if (matchContext instanceof Game2V2MatchContext) {
          Game2V2MatchContext game2V2MatchContext = (Game2V2MatchContext)matchContext;
          game2v2PlayContext.setMyUsersMap(game2V2MatchContext.getMineTeamUserMap());
          game2v2PlayContext.setOtherUsersMap(game2V2MatchContext.getOtherTeamUserMap());
        } 
        game2v2PlayContext.setGameUrl(matchContext.getUrl());
        game2v2PlayContext.setGameInfo(gameInfo);
        game2v2PlayContext.setRoomId(matchContext.getRoomId());
        if (matchContext.getExtendData() != null)
          game2v2PlayContext.addAllExtendValue(matchContext.getExtendData()); 
        iGameCenterService.joinGame(gameInfo, game2v2PlayContext);
      }  
  }
  
  @Override
  protected void onPlayContextReady(GamePlayContext playContext, int code) {
    super.onPlayContextReady(playContext, code);
  }
}
