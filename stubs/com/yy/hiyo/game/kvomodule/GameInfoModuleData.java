// Stand-in for the host app's game-info KVO module data (com.yy.hiyo.game.kvomodule): the play
// records, picked out by a Matcher.
package com.yy.hiyo.game.kvomodule;

import com.yy.appbase.data.GamePlayInfoDBBean;
import com.yy.base.event.kvo.KvoSource;

public class GameInfoModuleData extends KvoSource {
    private final RunningGameData runningGameData = new RunningGameData();
    private final java.util.Map<String, SingleGameBestHistoryInfo> singleGameBest = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps a single game's best score, by game id. */
    public void updateSingleGameBestScore(SingleGameBestHistoryInfo info) {
        singleGameBest.put(info.gameId, info);
    }

    /** The game now running. */
    public RunningGameData getRunningGameData() {
        return runningGameData;
    }

    public static class RunningGameData {
        private volatile String curGameLang;

        public void setCurGameLang(String lang) {
            curGameLang = lang;
        }
    }

    public interface Matcher {
        boolean match(GamePlayInfoDBBean bean);
    }
}
