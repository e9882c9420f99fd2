package com.yy.game.gamemodule.teamgame.teammatch.service;

import android.graphics.drawable.Drawable;

import com.yy.game.bean.GamePlayCountBean;
import com.yy.game.bean.MultiModePlayBean;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/**
 * Team-page settings of one team game (background, guide, back button, share) and its play and win
 * counts, for the whole game or one of its modes.
 */
public interface ITeamGameInfoProvider {
    GameInfo getGameInfo();

    boolean isGuideSwitchOn(String gameId);

    String getBgUrl(String gameId);

    boolean isBgNinePatch(String gameId);

    String getGuideUrl(String gameId);

    boolean isGameBackShow(String gameId);

    ShareInfo getShareInfo();

    Drawable getBgDrawable();

    void updateGameWinData(String gameId);

    GamePlayCountBean getGamePlayCount(String gameId);

    GameModeInfo getGameModeInfo();

    /**
     * The sub-mode is set here rather than passed to each call.
     */
    void setSubMode(int subMode);

    /**
     * Mode data is keyed by both game id and multi-mode id, while getGamePlayCount takes the game
     * id alone.
     */
    MultiModePlayBean getModePlayBean(String gameId, int multiModeId);

    /**
     * The per-mode counterpart of updateGameWinData.
     */
    void updateModeWinData(String gameId, int multiModeId);

    String getModeCenterGuide(String gameId);
}
