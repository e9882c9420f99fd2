/*
 * Supplies team-page data for one game, mostly from the TEAM_GAME_CONFIG unified config. Each
 * config-backed getter looks up the game's item again on every call through getGameConfigItem. It
 * returns a default when there is no config or no item: an empty string, false, or true for the
 * back button. Share info is built from the gameId field on first use and then cached for the life
 * of the instance. Win counts are fetched over HTTP and written into the static
 * GameDataModel.mGamePlayedMap, which getGamePlayCount reads from. The mode-related methods return
 * null or do nothing.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.TeamGameConfigData;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.URLUtils;
import com.yy.framework.core.Environment;
import com.yy.game.bean.GameDataModel;
import com.yy.game.bean.GamePlayCountBean;
import com.yy.game.bean.GameWinData;
import com.yy.game.bean.MultiModePlayBean;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamGameInfoProvider;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.service.IGameInfoService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 游戏信息逻辑类，主要从 gameinfo 获取信息，添加逻辑处理
 */
public class TeamGameProvider extends DefaultController implements com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider {
    /**
     * Used by getGameInfo and the share getters. The other lookups use their own gameId argument,
     * which can name a different game.
     */
    String gameId = "";
    ShareInfo shareInfo = null;
    /**
     * The two-argument constructor leaves this at -1, so getBgDrawable returns the fixed color
     * instead of a resource.
     */
    private int bgResId = -1;  //游戏背景的资源ID（包括没图的时候，默认的）

    public TeamGameProvider(Environment environment, String gameId, int bgResId) {
        super(environment);
        this.gameId = gameId;
        this.bgResId = bgResId;
    }


    public TeamGameProvider(Environment environment, String gameId) {
        super(environment);
        this.gameId = gameId;
    }

    @Override
    public GameInfo getGameInfo() {
        return getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
    }


    @Override
    public boolean isGuideSwitchOn(String gameId) {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getGuideSwitch();
        }
        return false;
    }

    @Override
    public String getBgUrl(String gameId) {
        // The game info is only used to choose between the two URLs. With config but no game info,
        // the plain URL is returned.
        GameInfo info = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            // A screen direction of 2 selects the landscape URL. Any other value, or null game
            // info, selects the plain bgUrl.
            if (info != null && info.getScreenDire() == 2) {
                return configItem.getBgUrlLandscape();
            } else {
                return configItem.getBgUrl();
            }
        }
        return "";
    }

    @Override
    public boolean isBgNinePatch(String gameId) {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getBgUrlNinePatch();
        }

        return false;
    }

    @Override
    public String getGuideUrl(String gameId) {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getGuideUrl();
        }
        return "";
    }

    @Override
    public boolean isGameBackShow(String gameId) {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.ismGameBackShow();
        }
        // Unlike the other lookups, a missing config item defaults to true, so the back button
        // shows when the game has no config.
        return true;
    }

    public String getShareUrl() {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return URLUtils.replaceUrl(configItem.getShareUrl());
        }
        return "";
    }

    public String getShareTitle() {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getShareTitle();
        }
        return "";
    }

    public String getShareSubtitle() {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getShareSubtitle();
        }
        return "";
    }

    public String getShareImage() {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getShareImageUrl();
        }
        return "";
    }

    public String getShareContent() {
        TeamGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getShareContent();
        }
        return "";
    }

    @Override
    public ShareInfo getShareInfo() {

        // Built once from the gameId field and then cached. setSubMode does nothing here, so
        // nothing in this class rebuilds it after a config change.
        if (shareInfo == null) {
            shareInfo = ShareInfo.builder()
                    .content(getShareContent())
                    .image(getShareImage())
                    .url(getShareUrl())
                    .title(getShareTitle())
                    .subtitle(getShareSubtitle())
                    .build();
        }
        return shareInfo;
    }

    @Override
    public Drawable getBgDrawable() {
        // Any non-positive id, including the -1 default, uses the fixed color drawable instead of
        // loading a resource.
        if (bgResId <= 0) {
            return new ColorDrawable(0xFF041022);
        }
        return ResourceUtils.getDrawable(bgResId);
    }

    @Override
    public String getModeCenterGuide(String gameId) {
        return null;
    }

    public TeamGameConfigData.GameConfigItem getGameConfigItem(String gameId) {
        Object data = UnifyConfig.INSTANCE.getConfigData(BssCode.TEAM_GAME_CONFIG);
        // The instanceof check also covers config that is not loaded yet (null) or has a different
        // type, and both give null.
        if (data instanceof TeamGameConfigData) {
            // An empty or null game id gives null even when config exists, so every getter falls
            // back to its default.
            if (StringUtils.isNotEmpty(gameId)) {
                TeamGameConfigData.GameConfigItem gameConfigItem = ((TeamGameConfigData) data).getGame(gameId);
                return gameConfigItem;
            }
        }
        return null;
    }

    @Override
    public void updateGameWinData(final String gameId) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        // The request runs asynchronously, so getGamePlayCount called right after this still
        // returns the old or placeholder counts.
        HttpUtil.httpReq(UriProvider.GAME_GET_GAME_WIN_DATA, params, 1, new INetRespCallback<GameWinData>() {
            @Override
            public void onResponse(String requestUrl, BaseResponseBean<GameWinData> t, int id) {
                if (t.isSuccess()) {
                    // The map entry is read before the data check, but it is only touched when the
                    // response carries data.
                    GamePlayCountBean bean = GameDataModel.mGamePlayedMap.get(gameId);
                    //请求失败
                    if (t.data == null) {
                        MLog.error("TeamGameDataModel", "组队游戏获取游戏战绩数据为空");
                        return;
                    }
                    //初次加载
                    if (bean == null) {
                        GamePlayCountBean playCountBean = new GamePlayCountBean();
                        playCountBean.setGid(gameId);
                        playCountBean.setTotalCount(t.data.getTotalCount());
                        playCountBean.setWinCount(t.data.getWinCount());
                        GameDataModel.mGamePlayedMap.put(gameId, playCountBean);
                    } else {
                        bean.setTotalCount(t.data.getTotalCount());
                        bean.setWinCount(t.data.getWinCount());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public GamePlayCountBean getGamePlayCount(String gameId) {
        // Creates a placeholder bean with only the gid set, so callers never get null. A later
        // updateGameWinData response fills this same object.
        if (GameDataModel.mGamePlayedMap.get(gameId) == null) {
            GamePlayCountBean playCountBean = new GamePlayCountBean();
            playCountBean.setGid(gameId);
            GameDataModel.mGamePlayedMap.put(gameId, playCountBean);
        }
        return GameDataModel.mGamePlayedMap.get(gameId);
    }


    @Override
    public GameModeInfo getGameModeInfo() {
        return null;
    }

    @Override
    public void setSubMode(int subMode) {

    }

    @Override
    public MultiModePlayBean getModePlayBean(String gameId, int multiModeId) {
        return null;
    }

    @Override
    public void updateModeWinData(String gameId, int multiModeId) {

    }
}
