/*
 * Like TeamGameProvider, but backed by the TEAM_GAME_MULTI_CONFIG unified config and its per-mode
 * templates. The guide switch, back button and mode-center guide come from the game-level config
 * item. Background, guide URL and share fields come from the template that getTemplateBean picks
 * for the current subMode. subMode starts from the constructor and can change through setSubMode,
 * which also drops the cached share info. Win data is kept in two static maps in GameDataModel.
 * updateGameWinData writes per-game counts into mGamePlayedMap. updateModeWinData and
 * getModePlayBean share per-mode beans inside each game's ModePlayRecord in mModePlayedMap.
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
import com.yy.appbase.unifyconfig.config.TeamMultiGameConfigData;
import com.yy.base.logger.MLog;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.URLUtils;
import com.yy.framework.core.Environment;
import com.yy.game.bean.GameDataModel;
import com.yy.game.bean.GamePlayCountBean;
import com.yy.game.bean.GameWinData;
import com.yy.game.bean.ModePlayRecord;
import com.yy.game.bean.MultiModePlayBean;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamGameInfoProvider;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.service.IGameInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeamMultiGameProvider extends DefaultController implements com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamPageProvider {
    /**
     * Used by getGameInfo, and thereby getGameModeInfo, and by the share getters. The other
     * lookups take a gameId argument instead.
     */
    String gameId = "";
    /**
     * Picks the config template and the game mode. Changing it only through setSubMode keeps
     * shareInfo consistent with it.
     */
    int subMode = 0;
    ShareInfo shareInfo = null;

    /**
     * A non-positive value, including the -1 default, makes getBgDrawable return the fixed color.
     */
    private int bgResId = -1;  //游戏背景的资源ID（包括没图的时候，默认的）


    public TeamMultiGameProvider(Environment environment, String gameId, int bgResId, int subMode) {
        super(environment);
        this.gameId = gameId;
        this.bgResId = bgResId;
        this.subMode = subMode;
    }

    @Override
    public GameInfo getGameInfo() {
        return getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
    }

    @Override
    public boolean isGuideSwitchOn(String gameId) {
        TeamMultiGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            // The config stores an int flag: only 1 turns the guide on, and any other value or a
            // missing item gives false.
            return configItem.getGuideswitch() == 1;
        }
        return false;
    }

    @Override
    public String getBgUrl(String gameId) {
        GameInfo info = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        // The template is chosen by the subMode field, not by an argument, so the background
        // follows the current sub mode.
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            // A screen direction of 2 selects the landscape URL. Any other value, or null game
            // info, selects the plain URL.
            if (info != null && info.getScreenDire() == 2) {
                return configItem.getBgurlLandscape();
            } else {
                return configItem.getBgurl();
            }
        }
        return "";
    }

    @Override
    public boolean isBgNinePatch(String gameId) {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getBgurlninepatch() == 1;
        }
        return false;
    }

    @Override
    public String getGuideUrl(String gameId) {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getGuideurl();
        }
        return "";
    }

    @Override
    public boolean isGameBackShow(String gameId) {
        // Read from the game-level item rather than the template, so it is the same for every sub
        // mode. With no item it defaults to true.
        TeamMultiGameConfigData.GameConfigItem configItem = getGameConfigItem(gameId);
        if (configItem != null) {
            return configItem.getGamebackbtnshow() == 1;
        }
        return true;
    }

    public String getShareUrl() {
        // The share getters all resolve the template again on each call. When there is no template
        // they return empty strings.
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return URLUtils.replaceUrl(configItem.getShareurl());
        }
        return "";
    }

    public String getShareTitle() {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getSharetitle();
        }
        return "";
    }

    public String getShareSubtitle() {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getSharesubtitle();
        }
        return "";
    }

    public String getShareImage() {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getShareimage();
        }
        return "";
    }

    public String getShareContent() {
        TeamMultiGameConfigData.GameConfigItem.TemplateListBean configItem = getTemplateBean(gameId, subMode);
        if (configItem != null) {
            return configItem.getSharecontent();
        }
        return "";
    }

    @Override
    public ShareInfo getShareInfo() {
        // Cached until setSubMode switches to a different mode. Config changes made while the mode
        // stays the same are not picked up.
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


    public TeamMultiGameConfigData.GameConfigItem getGameConfigItem(String gameId) {
        // Uses a separate config key from TeamGameProvider, so the two providers never read each
        // other's settings.
        Object data = UnifyConfig.INSTANCE.getConfigData(BssCode.TEAM_GAME_MULTI_CONFIG);
        if (data instanceof TeamMultiGameConfigData) {
            if (StringUtils.isNotEmpty(gameId)) {
                TeamMultiGameConfigData.GameConfigItem gameConfigItem = ((TeamMultiGameConfigData) data).getGame(gameId);
                return gameConfigItem;
            }
        }
        return null;
    }

    /**
     * Looks up the template whose id equals subMode; when none matches, the first template is
     * used. For example, templates with ids 1 and 3 and subMode 2 give template 1. An empty
     * template list gives null.
     */
    public TeamMultiGameConfigData.GameConfigItem.TemplateListBean getTemplateBean(String gameId, int subMode) {
        Object data = UnifyConfig.INSTANCE.getConfigData(BssCode.TEAM_GAME_MULTI_CONFIG);
        if (data instanceof TeamMultiGameConfigData) {
            if (StringUtils.isNotEmpty(gameId)) {
                TeamMultiGameConfigData.GameConfigItem gameConfigItem = ((TeamMultiGameConfigData) data).getGame(gameId);
                // Either a missing game entry or a null or empty template list gives null, so every
                // caller falls back to its own default.
                if (gameConfigItem == null) return null;

                if (FP.empty(gameConfigItem.getTemplateList())) return null;
                //是否找到对应的submode
                for (TeamMultiGameConfigData.GameConfigItem.TemplateListBean templateListBean : gameConfigItem.getTemplateList()) {

                    if (templateListBean.getId() == subMode) {
                        return templateListBean;
                    }
                }
                //没找到，默认返回第一个
                return gameConfigItem.getTemplateList().get(0);
            }
        }
        return null;
    }

    @Override
    public void updateGameWinData(final String gameId) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        // The current sub mode is sent with the request, but the reply is stored per game id. Each
        // response replaces that game's counts whatever the mode was.
        params.put("submode", String.valueOf(subMode));
        HttpUtil.httpReq(UriProvider.GAME_GET_GAME_WIN_DATA, params, 1, new INetRespCallback<GameWinData>() {
            @Override
            public void onResponse(String requestUrl, BaseResponseBean<GameWinData> t, int id) {
                if (t.isSuccess()) {
                    GamePlayCountBean bean = GameDataModel.mGamePlayedMap.get(gameId);
                    //请求失败
                    if (t == null || t.data == null) {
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
        // Guarantees a non-null result by storing a placeholder with only the gid set. A later
        // updateGameWinData response fills the same object.
        if (GameDataModel.mGamePlayedMap.get(gameId) == null) {
            GamePlayCountBean playCountBean = new GamePlayCountBean();
            playCountBean.setGid(gameId);
            GameDataModel.mGamePlayedMap.put(gameId, playCountBean);
        }
        return GameDataModel.mGamePlayedMap.get(gameId);
    }

    @Override
    public Drawable getBgDrawable() {
        if (bgResId <= 0) {
            return new ColorDrawable(0xFF041022);
        }
        return ResourceUtils.getDrawable(bgResId);
    }

    @Override
    public GameModeInfo getGameModeInfo() {

        // With no game info, or no list of modes, this returns null.
        GameInfo gameInfo = getGameInfo();
        if (gameInfo == null) {
            return null;
        }
        MultiModeInfo multiModeInfo = gameInfo.getMultiModeInfo();
        if (multiModeInfo == null || multiModeInfo.getModeList() == null || multiModeInfo.getModeList().size() == 0) {
            return null;
        }
        // Falls back to the first listed mode when subMode has no match. For example, modes 1 and
        // 3 with subMode 2 give mode 1.
        GameModeInfo gameModeInfo = multiModeInfo.findModeById(subMode);
        if (gameModeInfo != null) {
            return gameModeInfo;
        }
        return multiModeInfo.getModeList().get(0);
    }

    @Override
    public void setSubMode(int subMode) {
        // Clearing the cache only on a real change makes the next getShareInfo rebuild from the
        // new template. Setting the same mode keeps the cached object.
        if (subMode != this.subMode) {
            shareInfo = null;
        }
        this.subMode = subMode;
    }

    @Override
    public MultiModePlayBean getModePlayBean(String gameId, int multiModeId) {
        // Always returns a bean for the requested mode and stores any bean it creates in the
        // shared map. A later updateModeWinData then fills that same object. For example, a record
        // holding modes 1 and 2 asked for mode 3 gets a new bean for 3 appended and returned.
        ModePlayRecord
                modePlayRecord = GameDataModel.mModePlayedMap.get(gameId);
        //初次加载该游戏数据
        if (modePlayRecord == null) {
            ModePlayRecord firstPlayRecord = new ModePlayRecord();
            firstPlayRecord.setGid(gameId);

            List<MultiModePlayBean> playList = new ArrayList<>();
            MultiModePlayBean playBean = new MultiModePlayBean();
            playBean.setMultiModeId(multiModeId);
            playList.add(playBean);

            firstPlayRecord.setModeList(playList);
            GameDataModel.mModePlayedMap.put(gameId, firstPlayRecord);

            return playBean;
        } else {

            // A record whose list is null or empty gets a fresh list holding just the requested
            // mode.
            if (FP.empty(modePlayRecord.getModeList())) {
                List<MultiModePlayBean> playList = new ArrayList<>();
                MultiModePlayBean playBean = new MultiModePlayBean();
                playBean.setMultiModeId(multiModeId);
                playList.add(playBean);

                modePlayRecord.setModeList(playList);
                return playBean;
            }
            //查找list中是否有当前游戏玩法战绩
            for (MultiModePlayBean bean : modePlayRecord.getModeList()) {
                if (bean.getMultiModeId() == multiModeId) {
                    return bean;
                }
            }

            MultiModePlayBean newbean = new MultiModePlayBean();
            newbean.setMultiModeId(multiModeId);
            modePlayRecord.getModeList().add(newbean);
            return newbean;

        }
    }

    @Override
    public void updateModeWinData(final String gameId, final int subMode) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("submode", String.valueOf(subMode));
        HttpUtil.httpReq(UriProvider.GAME_GET_GAME_WIN_DATA, params, 1, new INetRespCallback<GameWinData>() {
            @Override
            public void onResponse(String requestUrl, BaseResponseBean<GameWinData> t, int id) {
                if (t.isSuccess()) {
                    ModePlayRecord
                            modePlayRecord = GameDataModel.mModePlayedMap.get(gameId);
                    //数据获取失败的情况
                    if (t == null || t.data == null) {
                        // Logs the request URL and leaves the map unchanged when the reply carries
                        // no data.
                        MLog.error("ModeGameDataProvider", "updataModeWinData RES = %s", requestUrl);
                        return;
                    }
                    //初次加载该游戏数据
                    if (modePlayRecord == null) {
                        ModePlayRecord firstPlayRecord = new ModePlayRecord();
                        firstPlayRecord.setGid(gameId);

                        List<MultiModePlayBean> playList = new ArrayList<>();
                        MultiModePlayBean playBean = new MultiModePlayBean();
                        playBean.setMultiModeId(subMode);
                        playBean.setTotalCount(t.data.getTotalCount());
                        playBean.setWinCount(t.data.getWinCount());
                        playList.add(playBean);

                        firstPlayRecord.setModeList(playList);

                        GameDataModel.mModePlayedMap.put(gameId, firstPlayRecord);
                    } else {
                        // A null or empty list is replaced by a new one holding only this mode's
                        // counts.
                        if (FP.empty(modePlayRecord.getModeList())) {
                            List<MultiModePlayBean> playList = new ArrayList<>();
                            MultiModePlayBean playBean = new MultiModePlayBean();
                            playBean.setMultiModeId(subMode);
                            playBean.setTotalCount(t.data.getTotalCount());
                            playBean.setWinCount(t.data.getWinCount());
                            playList.add(playBean);

                            modePlayRecord.setModeList(playList);
                            return;
                        }
                        //查找list中是否有当前游戏玩法战绩
                        for (MultiModePlayBean bean : modePlayRecord.getModeList()) {
                            // Updates the first bean with a matching id in place, so objects
                            // already handed out by getModePlayBean show the new counts.
                            if (bean.getMultiModeId() == subMode) {
                                bean.setTotalCount(t.data.getTotalCount());
                                bean.setWinCount(t.data.getWinCount());
                                return;
                            }
                        }

                        // No bean for this mode yet, so one is appended with the fetched counts.
                        MultiModePlayBean newbean = new MultiModePlayBean();
                        newbean.setMultiModeId(subMode);
                        newbean.setTotalCount(t.data.getTotalCount());
                        newbean.setWinCount(t.data.getWinCount());
                        modePlayRecord.getModeList().add(newbean);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public String getModeCenterGuide(String gameId) {
        // Returns null when there is no config item for the game. Otherwise it returns the item's
        // own value, which may also be null.
        TeamMultiGameConfigData.GameConfigItem gameConfigItem = getGameConfigItem(gameId);
        if (gameConfigItem == null) return null;
        return gameConfigItem.getModeCenterGuide();

    }
}
