/*
 * Maps GameResultView onto the pager's own method names, so an implementer writes only the pager
 * methods. Each overriding default either forwards to the matching pager method, sometimes with
 * renamed or reordered arguments, or does nothing where the pager has no counterpart. Callers that
 * hold only a GameResultView therefore reach the pager through these defaults.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.animation.AnimatorSet;
import android.view.ViewGroup;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

import java.util.LinkedList;

/**
 * The result page under the pager's names (the gallery page). It is a {@link GameResultView}: the
 * view's names hand on to the pager's ones; what the pager has no name for it does not show.
 */
public interface IGameResultPager extends GameResultView {
    void showView(ViewGroup viewGroup);

    void updateScore(int leftScore, int rightScore);

    void updateUserInfo(UserInfoBean left, UserInfoBean right);

    /**
     * Parameter order is the blue team's two seats, then the red team's; showAvatars passes its
     * four users through in that same order.
     */
    void update2v2UserInfos(UserInfoKS blue1, UserInfoKS blue2, UserInfoKS red1, UserInfoKS red2);

    /**
     * Through showGameResult, resultHandle receives the view's keepPK and winTeam receives its
     * type.
     */
    void updateResultBG(GameDef.GameResult result, boolean resultHandle, int winTeam);

    /**
     * The incoming window comes first, so createSwitchAnimator passes its target window before its
     * source.
     */
    AnimatorSet getPushAnimator(AbstractWindow inWindow, AbstractWindow outWindow);

    /**
     * Reached through clearMessages, autoStartNext is always false.
     */
    void clearMsg(boolean autoStartNext);

    void onMessageArrived(LinkedList<GameResultMsgBean> messages);

    void onMessageSend(LinkedList<GameResultMsgBean> messages);

    /**
     * Through showEmoji, pkResult receives the view's showType.
     */
    void updateSceneView(EmojiBean bean, int pkResult);

    void updateSceneView(int score);

    void showBarrageView(BarrageInfo barrageInfo);

    void updateJoinBtn(GameDef.PKGameInviteStatus status);

    CharSequence getMsgText(GameDef.PKGameInviteStatus status, String nick);

    void updateScoreRank(GameCooperationRank coop);

    /**
     * The boolean result is dropped by onBackPressed, so the view's caller never learns whether
     * the back press was handled.
     */
    boolean onBackClick();

    /**
     * The result is dropped by onExit in the same way.
     */
    boolean onExitClick();

    void onShow();

    void onHidden();

    void othersSayHelloToMe(long uid);

    void resetJoinTips();

    void disableJoinBtn();

    void onOtherAgree(boolean isOtherAgree);

    void showRetryBtn();

    /**
     * GameResultWindowController.requestAlbum calls this with the first user of the profile
     * answer, and only when that answer is not empty.
     */
    void updateGalleryUserInfo(UserInfoBean userInfo);

    void onPkInviteOverTime();

    void onPkCanceled();

    void updateLike(boolean isLikeSucc);

    void startLikeAnim();

    void updateDoubleScore(int winTeam);

    void showUserLeaveTip(String nick);

    void showLikeGuide();

    void showLikeTip();

    void showScoreError(int errorCode);

    void startLightAnim();

    void cancelLightAnim();

    void updateOtherHeadFrameType(int headFrameType);

    @Override
    default void attachTo(ViewGroup container) { showView(container); }

    @Override
    default void setScores(int myScore, int otherScore) { updateScore(myScore, otherScore); }

    @Override
    default void showPlayers(UserInfoBean leftUser, UserInfoBean rightUser) { updateUserInfo(leftUser, rightUser); }

    @Override
    default void showAvatars(UserInfoKS a, UserInfoKS b, UserInfoKS c, UserInfoKS d) { update2v2UserInfos(a, b, c, d); }

    @Override
    default void showGameResult(GameDef.GameResult result, boolean keepPK, int type) { updateResultBG(result, keepPK, type); }

    /**
     * The arguments are swapped because getPushAnimator takes the incoming window first.
     */
    @Override
    default AnimatorSet createSwitchAnimator(AbstractWindow from, AbstractWindow to) { return getPushAnimator(to, from); }

    /**
     * Clearing through the view never starts the next message automatically.
     */
    @Override
    default void clearMessages() { clearMsg(false); }

    /**
     * showMessages goes to the arrival path and appendMessages to the send path, so the two view
     * calls reach different pager handlers.
     */
    @Override
    default void showMessages(LinkedList<GameResultMsgBean> messages) { onMessageArrived(messages); }

    @Override
    default void appendMessages(LinkedList<GameResultMsgBean> messages) { onMessageSend(messages); }

    @Override
    default void showEmoji(EmojiBean emojiBean, int showType) { updateSceneView(emojiBean, showType); }

    @Override
    default void showBarrage(BarrageInfo barrageInfo) { showBarrageView(barrageInfo); }

    @Override
    default void showInviteStatus(GameDef.PKGameInviteStatus status) { updateJoinBtn(status); }

    @Override
    default CharSequence buildInviteText(GameDef.PKGameInviteStatus status, String name) { return getMsgText(status, name); }

    @Override
    default void showCooperationRank(GameCooperationRank rank) { updateScoreRank(rank); }

    @Override
    default void onBackPressed() { onBackClick(); }

    @Override
    default void onExit() { onExitClick(); }

    @Override
    default void onWindowShown() { onShow(); }

    @Override
    default void onWindowHidden() { onHidden(); }

    /**
     * From here on, the view's calls have no pager counterpart and are no-ops, so a pager ignores
     * totals, ranks, titles, coins, spectator mode, invite enabling and these clicks unless it
     * overrides them.
     */
    @Override
    default void setTotal(int total) { }

    @Override
    default void hideAvatars() { }

    @Override
    default void setSpectatorMode(boolean isSpectator) { }

    @Override
    default void setInviteEnabled(boolean enabled) { }

    @Override
    default void onRematch() { }

    @Override
    default void onQuit() { }

    @Override
    default void setRank(int rank) { }

    @Override
    default void setTitle(String text) { }

    @Override
    default void showCoins(int resultCoins) { }

    @Override
    default void onContinue() { }

    @Override
    default void setStatus(int continueCountdown) { }

    @Override
    default void onShare() { }

    @Override
    default void onReady() { }

    /**
     * The pager's page callbacks have their own goToGame, so this view default stays empty.
     */
    @Override
    default void goToGame() { }

    @Override
    default void onPageReset() { }
}
