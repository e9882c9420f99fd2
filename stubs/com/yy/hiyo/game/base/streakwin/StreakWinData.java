// Stand-in for the host app's game base bean (com.yy.hiyo.game.base.streakwin): a win streak as
// the streak message's JSON gives it.
package com.yy.hiyo.game.base.streakwin;

import java.util.List;

public class StreakWinData {
    private int count;
    private String remarkIconUrl;
    private List<StreakGameInfo> streakGameInfoList;

    public static class StreakGameInfo {
        private String iconUrl;
        private String name;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }
    }

    public int getCount() {
        return count;
    }

    public String getRemarkIconUrl() {
        return remarkIconUrl;
    }

    public List<StreakGameInfo> getStreakGameInfoList() {
        return streakGameInfoList;
    }
}
