// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): the full game entry, built
// from the server's game list.
package com.yy.hiyo.game.base.bean;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.GameRule;
import com.yy.hiyo.game.service.IGameService;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameInfo extends BasicGameInfo {
    public final GameInfoSource source;
    String desc, keyNoteDesc, iconUrl, imIconUrl, defLang, quickNews, teamTmpDynamicUrl, teamTnpStaticUrl;
    String gamePrepareBgUrl, gameRuleBgUrl, gameBcolor, gamePkgName;
    int screenDire, rootTemplate, gameMode, subGameMode, gameType, playerCount, voiceType;
    int minSupportAppVersion, minPlayerCount, socketType, teamTemplate;
    long goldDayStartTime, goldDayEndTime;
    /** The result is shown for a gold (coin) play. */
    boolean goldGame;
    boolean moduleGray, isAr, firstPublish, fixing, isFull, isBetaTest, isWaitingOffline;
    List<String> langList;
    Boolean jsGame;
    List<GameRule> gameRuleList;
    MultiModeInfo multiModeInfo;
    public Map<String, String> tagMaps;

    GameInfo(GameInfoSource source) {
        this.source = source;
    }


    public static Builder newBuilder(GameInfoSource source) {
        return new Builder(source);
    }

    public String getGname() {
        return gname;
    }

    /** Whether the game takes quick messages (barrage): the server gives its barrage text then. */
    public boolean isQuickNews() {
        return quickNews != null && !quickNews.isEmpty();
    }

    public String getGameBColor() {
        return gameBcolor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSocketType() {
        return socketType;
    }

    public String getGamePkgName() {
        return gamePkgName;
    }

    public int getGameMode() {
        return gameMode;
    }

    /** Gold (coin) play is on during the gold-day window. */
    public void setGoldGame(boolean goldGame) {
        this.goldGame = goldGame;
    }

    public boolean isGoldMode() {
        long now = System.currentTimeMillis();
        return goldDayStartTime > 0 && now >= goldDayStartTime && now < goldDayEndTime;
    }

    public MultiModeInfo getMultiModeInfo() {
        return multiModeInfo;
    }

    /** The ids of the game's modes. */
    public List<Integer> getMutiModeIdList() {
        List<Integer> ids = new ArrayList<>();
        if (multiModeInfo != null && multiModeInfo.modeList != null) {
            for (GameModeInfo mode : multiModeInfo.modeList) {
                ids.add(mode.id);
            }
        }
        return ids;
    }

    /** 2 is landscape. */
    public int getScreenDire() {
        return screenDire;
    }

    public int getRoomTemplate() {
        return rootTemplate;
    }

    public int getGameType() {
        return gameType;
    }

    public Boolean isJSGame() {
        return jsGame;
    }

    public boolean isARGame() {
        return isAr;
    }

    /** Screen direction 2 is landscape. */
    public boolean isHorizontalScreen() {
        return screenDire == 2;
    }

    public List<String> getLangList() {
        return langList;
    }

    /** The game's default language, "" when it names none. */
    public String getDefLang() {
        return defLang == null ? "" : defLang;
    }

    /** The team mode a team for this game is made with. */
    public int getMinSupportAppVersion() {
        return minSupportAppVersion;
    }

    public int getTeamTemplate() {
        return teamTemplate;
    }

    /** The package is a gray (trial) release. */
    public boolean isModuleGray() {
        return moduleGray;
    }

    public boolean isFirstPublish() {
        return firstPublish;
    }

    /** A web (H5) game, run by the web-game runtime rather than the Cocos engine. */
    public boolean isWebGame() {
        return gameType == 2;
    }

    /** A PK (one against one) game. */
    public boolean isPkGame() {
        return gameMode == 1;
    }

    /** True when the device does not hold the package of the version listed: none, or an older one. */
    public static boolean isNewGameLoad(GameInfo info) {
        IGameService service = ServiceManagerProxy.getService(IGameService.class);
        return service != null && !service.isGamePkgValid(info);
    }

    public static final class Builder {
        private final GameInfo g;

        Builder(GameInfoSource source) {
            g = new GameInfo(source);
        }

        public Builder gid(String v) { g.gid = v; return this; }
        public Builder gname(String v) { g.gname = v; return this; }
        public Builder desc(String v) { g.desc = v; return this; }
        public Builder keyNoteDesc(String v) { g.keyNoteDesc = v; return this; }
        public Builder iconUrl(String v) { g.iconUrl = v; return this; }
        public Builder imIconUrl(String v) { g.imIconUrl = v; return this; }
        public Builder screenDire(int v) { g.screenDire = v; return this; }
        public Builder rootTemplate(int v) { g.rootTemplate = v; return this; }
        public Builder teamTemplate(int v) { g.teamTemplate = v; return this; }
        public Builder modulerUrl(String v) { g.modulerUrl = v; return this; }
        public Builder modulerMd5(String v) { g.modulerMd5 = v; return this; }
        public Builder modulerVer(String v) { g.modulerVer = v; return this; }
        public Builder gameMode(int v) { g.gameMode = v; return this; }
        public Builder subGameMode(int v) { g.subGameMode = v; return this; }
        public Builder gameType(int v) { g.gameType = v; return this; }
        public Builder playerCount(int v) { g.playerCount = v; return this; }
        public Builder defLang(String v) { g.defLang = v; return this; }
        public Builder langList(List<String> v) { g.langList = v; return this; }
        public Builder voiceType(int v) { g.voiceType = v; return this; }
        public Builder quickNews(String v) { g.quickNews = v; return this; }
        public Builder minSupportAppVersion(int v) { g.minSupportAppVersion = v; return this; }
        public Builder multiModeInfo(MultiModeInfo v) { g.multiModeInfo = v; return this; }
        public Builder teamTmpDynamicUrl(String v) { g.teamTmpDynamicUrl = v; return this; }
        public Builder teamTnpStaticUrl(String v) { g.teamTnpStaticUrl = v; return this; }
        public Builder minPlayerCount(int v) { g.minPlayerCount = v; return this; }
        public Builder gamePrepareBgUrl(String v) { g.gamePrepareBgUrl = v; return this; }
        public Builder goldDayStartTime(long v) { g.goldDayStartTime = v; return this; }
        public Builder goldDayEndTime(long v) { g.goldDayEndTime = v; return this; }
        public Builder gameRuleBgUrl(String v) { g.gameRuleBgUrl = v; return this; }
        public Builder gameRuleList(List<GameRule> v) { g.gameRuleList = v; return this; }
        public Builder gameBcolor(String v) { g.gameBcolor = v; return this; }
        public Builder jsGame(Boolean v) { g.jsGame = v; return this; }
        public Builder socketType(int v) { g.socketType = v; return this; }
        public Builder moduleGray(boolean v) { g.moduleGray = v; return this; }
        public Builder isAr(boolean v) { g.isAr = v; return this; }
        public Builder tagMaps(Map<String, String> v) { g.tagMaps = v; return this; }
        public Builder gamePkgName(String v) { g.gamePkgName = v; return this; }
        public Builder isFirstPublish(boolean v) { g.firstPublish = v; return this; }
        public Builder fixing(boolean v) { g.fixing = v; return this; }
        public Builder isFull(boolean v) { g.isFull = v; return this; }
        public Builder isBetaTest(boolean v) { g.isBetaTest = v; return this; }
        public Builder isWaitingOffline(boolean v) { g.isWaitingOffline = v; return this; }

        public GameInfo build() {
            return g;
        }
    }
}
