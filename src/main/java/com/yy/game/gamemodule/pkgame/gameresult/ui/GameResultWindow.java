/*
 * Full-screen window that builds one GameResultView through GameResultViewFactory from the play
 * context of its GameResultPage callback, and attaches that view to its base layer. Nearly every
 * public method forwards straight to the view, so the view's own state drives what is shown. The
 * window itself adds the gold-game flag, the mpl_id override of the invite status, an AppsFlyer
 * report on each show, and a reward request that asks the page for vitality limits before telling
 * the view how much to display.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.content.Context;

import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultView;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultViewFactory;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

import java.util.LinkedList;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

public class GameResultWindow extends DefaultWindow {
    /**
     * Stays null when the callbacks are not a GameResultPage or the page has no play context; the
     * methods that check for null then do nothing or return false or null.
     */
    private GameResultView gameResultView;
    private GameResultPage gameResultPage;
    private DialogLinkManager linkDialogManager;
    /**
     * Copied into the game info in initView, before the view is created.
     */
    private boolean goldGame;

    public GameResultWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, boolean goldGame) {
        super(context, callBacks, layerType, "GameResult");
        // Any other UICallBacks leaves gameResultPage null, and initView then creates no view.
        if (callBacks instanceof GameResultPage){
            gameResultPage = (GameResultPage) callBacks;
        }
        // Set before initView, because initView reads it.
        this.goldGame = goldGame;
        initView();
        setWindowType(102);
        setPushAnimationType(3);
        setNeedFullScreen(true);
        // An empty listener makes the window clickable, so taps on it are consumed here instead of
        // passing through.
        setOnClickListener(v -> {});
    }

    public void initView(){
        // The view is built only once; a later call skips creation and only attaches the existing
        // view to the base layer again.
        if (gameResultView == null && gameResultPage != null && gameResultPage.getPlayContext() != null) {
            if (gameResultPage.getPlayContext().getGameInfo() != null) {
                // The flag goes into the game info first, so the factory receives info that
                // already carries it.
                gameResultPage.getPlayContext().getGameInfo().setGoldGame(goldGame);
            }
            gameResultView = GameResultViewFactory.getInstance().createResultView(getContext(), gameResultPage.getPlayContext()
                    .getGameInfo(), gameResultPage);
        }
        gameResultView.attachToLayer(getBaseLayer());
    }

    public void refresh() {
        gameResultView.refresh();
    }

    public void setRoundInfo(int curRound, int roundCount) {
        gameResultView.setRoundInfo(curRound,roundCount);
    }

    public void setStatus(int status) {
        if (gameResultView != null)
            gameResultView.setStatus(status);
    }

    public void setCountdown(int t) {
        gameResultView.setCountdown(t);
    }

    public void setRank(int rank) {
        gameResultView.setRank(rank);
    }

    public void setPlayers(UserInfoBean self, UserInfoBean other) {
        gameResultView.setPlayers(self, other);
    }

    public void setPlayersKs(UserInfoKS self, UserInfoKS other,UserInfoKS selfLeft, UserInfoKS otherLeft) {
        gameResultView.setPlayersKs(self, other,selfLeft,otherLeft);
    }

    public void resetScore() {
        gameResultView.resetScore();
    }

    public void setScores(int myScore, int otherScore) {
        gameResultView.setScores(myScore, otherScore);
    }

    /** The page the window shows, which its controller's tasks update. */
    public GameResultView getResultView() {
        // Null when no view was created.
        return gameResultView;
    }

    public void showGameResult(GameDef.GameResult gameResult, boolean fighting, int gameIcon) {
        gameResultView.showGameResult(gameResult, fighting, gameIcon);
    }

    public void dismissLinkDialog() {
        if (linkDialogManager != null) {
            linkDialogManager.dismissDialog();
        }
        // Cleared even when it was already null, so a second call finds nothing to dismiss.
        linkDialogManager = null;
    }

    public AnimatorSet getPushAnimator(AbstractWindow oldWindow) {
        // The view builds the animator from this window and the window it replaces; with no view,
        // null is returned.
        if (gameResultView == null) {
            return null;
        }
        return gameResultView.createPushAnimator(this, oldWindow);
    }

    public void refreshLayout() {
        gameResultView.refreshLayout();
    }

    public void setCoinVisible(boolean isVisible) {
        gameResultView.setCoinVisible(isVisible);
    }

    public void dismissAll() {
        gameResultView.dismissAll();
    }

    public void setAutoClose(boolean isAutoClose) {
        gameResultView.setAutoClose(isAutoClose);
        // Changing auto-close also clears the view's invite-sent flag, so every call resets it to
        // false.
        gameResultView.setInviteSent(false);
    }

    public void setMsgList(LinkedList<GameResultMsgBean> msgList) {
        gameResultView.setMsgList(msgList);
    }

    public void appendMsgList(LinkedList<GameResultMsgBean> msgList) {
        gameResultView.appendMsgList(msgList);
    }

    public void setSelfFlag(boolean isSelf) {
        gameResultView.setSelfFlag(isSelf);
    }

    public void showEmoji(EmojiBean emojiBean, int gender) {
        gameResultView.showEmoji(emojiBean, gender);
    }

    public void showBarrage(BarrageInfo barrageInfo) {
        gameResultView.showBarrage(barrageInfo);
    }

    public void setCoinState(int index) {
        gameResultView.setCoinState(index);
    }

    public void setInviteStatus(GameDef.PKGameInviteStatus pkGameInviteStatus) {
        gameResultView.setInviteStatus(pkGameInviteStatus);
        // A non-empty "mpl_id" extension overrides whatever status was just set with PLAY_AGAIN.
        // getPlayContext() must be non-null here.
        if (StringUtils.isNotEmpty(gameResultPage.getPlayContext().getExtendValue("mpl_id", "").toString())) {
           gameResultView.setInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    public CharSequence getInviteText(GameDef.PKGameInviteStatus pkGameInviteStatus, String originName) {
        return gameResultView.getInviteText(pkGameInviteStatus, originName);
    }

    public void setAnimating(boolean animating) {
        gameResultView.setAnimating(animating);
    }

    public void clearAll() {
        gameResultView.clearAll();
    }

    public void setCooperationRank(GameCooperationRank gameCooperationRank) {
        if (gameResultView != null) {
            gameResultView.setCooperationRank(gameCooperationRank);
        }
    }

    public void setTitle(String title) {
        if (gameResultView != null) {
            gameResultView.setTitle(title);
        }
    }

    public void hideLoading() {
        if (gameResultView != null) {
            gameResultView.hideLoading();
        }
    }

    public void release() {
        if (gameResultView != null) {
            gameResultView.release();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // The view callback and the FINISH_SHOW_TOTAL event both happen on every show, but only
        // when a view exists.
        if (gameResultView != null) {
            gameResultView.onWindowShown();
            AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent(AppsFlyerEvent.FINISH_SHOW_TOTAL));
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (gameResultView != null) {
            gameResultView.onWindowHidden();
        }
    }

    public void resetState() {
        if (gameResultView != null) {
            gameResultView.resetState();
        }
    }

    public void setCoinResult(String gameId, GameCoinResult result) {
        if (gameResultView != null) {
            gameResultView.setCoinResult(gameId,result);
        }
    }

    public void startAnim() {
        if (gameResultView != null) {
            gameResultView.startAnim();
        }
    }

    /**
     * Asks the page for the user's vitality and rupee limits, then has the view show the reward,
     * using the play context's mpl_award_cost capped by one of those limits. Nothing happens
     * without a view, and a failed request is only logged.
     */
    public void requestMplReward(int count) {
        if (gameResultView != null) {
            gameResultPage.requestVitality(new ICommonCallback<GetUserVitalityRupeeRes>() {
                @Override
                public void onSuccess(GetUserVitalityRupeeRes data, Object... extra) {
                    int showCount;
                    // Both extensions default to -1 when absent; the (int) cast unboxes the stored
                    // value, so that value has to be an Integer.
                    int mplAwardType = (int) gameResultPage.getPlayContext().getExtendValue("mpl_award_type", -1);
                    int maxWinType = mplAwardType;
                    int shouldWin = (int) gameResultPage.getPlayContext().getExtendValue("mpl_award_cost", -1);
                    // The log prints the cost and both limits before any check, so it appears even
                    // when the award is skipped later.
                    MLog.info("AbstractWindow", "initForMpl , shouldWin: %s, maxWinRupee: %s, maxWinPower: %s", shouldWin , data.limit_rupee , data.limit_vitality);

                    // A missing cost or a missing award type ends the callback after logging, so
                    // the view shows no reward.
                    if (shouldWin == -1) {
                        return;
                    }

                    if (maxWinType == -1) {
                        return;
                    }

                    // Example: type 2, cost 50, limit_rupee 30 gives showCount 30; type 1, cost
                    // 20, limit_vitality 100 leaves 20; any type other than 1 or 2 keeps the full
                    // cost uncapped.
                    showCount = shouldWin;
                    // type 2 is capped by the rupee limit, type 1 by the vitality limit
                    if (maxWinType == 2){
                        if (data.limit_rupee < shouldWin) {
                            // The limits are boxed numbers, so intValue turns the chosen limit
                            // into the int passed on, while the comparison above unboxes them.
                            showCount = data.limit_rupee.intValue();
                        }
                    }else if (maxWinType == 1){
                        if (data.limit_vitality < shouldWin) {
                            showCount = data.limit_vitality.intValue();
                        }
                    }
                    MLog.info("AbstractWindow", "showCount: %s" , showCount);
                    // count is passed through unchanged; only the displayed amount is capped.
                    gameResultView.showMplReward(count, maxWinType, showCount);
                }

                @Override
                public void onFail(int errCode, String errMsg, Object... extra) {
                    // On failure nothing is shown and no retry is made.
                    MLog.info("AbstractWindow", "getMplRewardLimit fail:" + errMsg);
                }
            });
        }
    }

    public void setDuration(long duration) {
        if (gameResultView != null) {
            gameResultView.setDuration(duration);
        }
    }

    public boolean canShowResult() {
        // With no view, both queries answer false.
        if (gameResultView != null) {
            return gameResultView.canShowResult();
        }
        return false;
    }

    public boolean isResultShowing() {
        if (gameResultView != null) {
            return gameResultView.isResultShowing();
        }
        return false;
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        if (gameResultView != null) {
            gameResultView.setUserInfo(userInfoBean);
        }
    }

    public void cancelAnim() {
        if (gameResultView != null) {
            gameResultView.cancelAnim();
        }
    }

    public void pauseResult() {
        if (gameResultView != null) {
            gameResultView.onPause();
        }
    }
}
