/*
 * Picks the result-screen view for a finished PK game from the game's mode and screen direction,
 * through one lazily created shared factory. Portrait games of mode 1 also check whether a gallery
 * pager should be used: first a unified config flag gated by a server AB test, then a synchronous
 * message to whichever handler answers the PK match interaction check. Any case not matched falls
 * back to the default view.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.AConfigData;
import com.yy.base.logger.MLog;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandscapeView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandPager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultDefaultView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPagerNew;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeVerticalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeHorizontalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultPagerWithGallery;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultSocialView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.config.GameCommonConfig;
import com.yy.hiyo.game.base.config.GameCommonConfigData;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class GameResultViewFactory {
    /**
     * Volatile so that threads reading the field outside the lock see a fully constructed factory
     * in the double-checked locking below.
     */
    private static volatile GameResultViewFactory instance;

    private GameResultViewFactory() {

    }

    public static GameResultViewFactory getInstance() {
        if (instance == null) {
            synchronized (GameResultViewFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a factory.
                if (instance == null) {
                    instance = new GameResultViewFactory();
                }
            }
        }

        return instance;
    }


    /**
     * Never returns null, because every unmatched branch reaches the default view. For example,
     * mode 5 with direction 3 gives GameResultDefaultView, while mode 7 with direction 3 gives the
     * horizontal view.
     */
    @NonNull
    public GameResultView createResultView(Context context, GameInfo gameInfo, GameResultPage pager) {
        if (gameInfo != null) {
            if (gameInfo.getGameMode() == 1) {
                if (gameInfo.getScreenDire() == 1) {
                    // The gallery check runs only here, so its config read, AB match and
                    // synchronous message happen on each portrait mode-1 creation.
                    if (isGalleryPageEnabled(pager)) {
                        return new GameResultPagerWithGallery(context, pager, gameInfo);
                    } else {
                        return new GameResultPagerNew(context, pager, gameInfo);
                    }
                } else if (gameInfo.getScreenDire() == 2) {
                    return new GameResultLandPager(context, pager, gameInfo);
                }
            } else if (gameInfo.getGameMode() == 5) {
                if (gameInfo.getScreenDire() == 1) {
                    return new GameResultSocialView(context, pager);
                } else if (gameInfo.getScreenDire() == 2) {
                    return new GameResultLandscapeView(context, pager);
                }
            } else if (gameInfo.getGameMode() == 7) {
                if (gameInfo.getScreenDire() == 1) {
                    return new GameResultModeVerticalView(context, pager);
                } else {
                    return new GameResultModeHorizontalView(context, pager);
                }
            }
        }
        return new GameResultDefaultView(context, pager);
    }


    // Gallery page is used when enabled by config and the AB test matches, or when the PK match interaction hits.
    private boolean isGalleryPageEnabled(GameResultPage pager) {
        // Stays false unless the AB test or the message reply sets it.
        boolean hit = false;
        AConfigData config = UnifyConfig.INSTANCE.getConfigData(BssCode.GAME_COMMON_CONFIG);
        boolean getGameResultPageWithGallery = false;
        // The instanceof test also rejects a null config, leaving the flag false.
        if (config instanceof GameCommonConfig) {
            GameCommonConfigData data = ((GameCommonConfig) config).getData();
            if (data != null) {
                getGameResultPageWithGallery = data.getGameResultPageWithGallery();
            }
        }
        MLog.info("GameResultViewFactory", "GameCommonConfig getGameResultPageWithGallery=" + getGameResultPageWithGallery);

        // The AB match is asked only when the config flag is on, so a disabled flag goes straight
        // to the message check.
        if(getGameResultPageWithGallery) {
            hit = ServerAB.Companion.match("social_game_match", "2");
            MLog.info("GameResultViewFactory", "SOCIAL_GAME_MATCH=" + hit);
        }
        if(!hit) {
            // A null pager sends a null play context with the message.
            GamePlayContext playContext = pager == null ? null : pager.getPlayContext();
            Object res = MsgDispatcher.getInstance().sendMessageSync(GrowthMsgDef.PK_MATCH_INTERACTION_HIT, playContext);
            // A null or non-Boolean reply, for example when no handler answers, leaves hit false.
            if (res instanceof Boolean) {
                hit = (Boolean) res;
                MLog.info("GameResultViewFactory", "PK_MATCH_INTERACTION_HIT=" + hit);
            }
        }

        return hit;
    }
}
