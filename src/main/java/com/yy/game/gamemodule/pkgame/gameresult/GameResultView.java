/*
 * Declares the view side of a PK game result page: scores, players and avatars, messages, emoji,
 * barrage, invite state, rank, coins and button actions. Most optional hooks have empty default
 * bodies, and the boolean queries default to false, so an implementer overrides only what its
 * layout can show. A second group of defaults maps the names the result window calls onto the core
 * methods, sometimes reshaping arguments, so both sets of names reach one implementation.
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

public interface GameResultView {

    void attachTo(ViewGroup container);

    void setScores(int myScore, int otherScore);

    void setTotal(int total);

    void showPlayers(UserInfoBean leftUser, UserInfoBean rightUser);

    void showAvatars(UserInfoKS topLeft, UserInfoKS topRight, UserInfoKS bottomLeft, UserInfoKS bottomRight);

    void hideAvatars();

    void showGameResult(GameDef.GameResult result, boolean keepPK, int mResultType);

    AnimatorSet createSwitchAnimator(AbstractWindow fromWindow, AbstractWindow toWindow);

    void clearMessages();

    void showMessages(LinkedList<GameResultMsgBean> messages);

    void appendMessages(LinkedList<GameResultMsgBean> messages);

    void setSpectatorMode(boolean isSpectator);

    void showEmoji(EmojiBean emojiBean, int showType);

    void showBarrage(BarrageInfo barrageInfo);

    void showInviteStatus(GameDef.PKGameInviteStatus status);

    CharSequence buildInviteText(GameDef.PKGameInviteStatus status, String countdown);

    void setInviteEnabled(boolean enabled);

    void onRematch();

    void onQuit();

    void setRank(int rank);

    void setTitle(String text);

    void showCooperationRank(GameCooperationRank rankInfo);

    void showCoins(int resultCoins);

    void onContinue();

    void setStatus(int continueCountdown);

    void onShare();

    void onReady();

    void onExit();

    void showCoinResult(String text, GameCoinResult coinResult);

    void goToGame();

    default void onDestroyView() {
    }

    default void setScoreBoard(int myScore, int yourScore, int totalScore) {

    }

    default void setCountdownEnabled(boolean enabled) {

    }

    default void setBubbleVisible(boolean visible) {

    }

    default void setButtonsEnabled(boolean enable) {

    }

    void onPageReset();

    default void onTimeUpdate(long timeSeconds) {

    }

    /**
     * Defaults to false like isAnimating and isResultShowing, so a view that keeps none of this
     * state gives the negative answer.
     */
    default boolean canShowResult() {
        return false;
    }

    default void highlightUser(UserInfoBean leftUserInfo) {

    }

    default boolean isAnimating() {
        return false;
    }

    default void onBackPressed() {
    }

    default void onPause() {

    }

    // The result window calls the view by these names: each one is the method above of the same
    // meaning; what the view contract has no counterpart for does nothing by default.

    default void attachToLayer(ViewGroup container) {
        attachTo(container);
    }

    /**
     * Resetting means a score of zero to zero through setScores; the total set by setTotal is left
     * as it was.
     */
    default void resetScore() {
        setScores(0, 0);
    }

    default void setPlayers(UserInfoBean self, UserInfoBean other) {
        showPlayers(self, other);
    }

    /**
     * Arguments keep their order, so self maps to topLeft, other to topRight, selfLeft to
     * bottomLeft and otherLeft to bottomRight.
     */
    default void setPlayersKs(UserInfoKS self, UserInfoKS other, UserInfoKS selfLeft, UserInfoKS otherLeft) {
        showAvatars(self, other, selfLeft, otherLeft);
    }

    /**
     * Swaps the argument order: the incoming window is the destination and oldWindow the source,
     * so createPushAnimator(b, a) becomes createSwitchAnimator(a, b).
     */
    default AnimatorSet createPushAnimator(AbstractWindow window, AbstractWindow oldWindow) {
        return createSwitchAnimator(oldWindow, window);
    }

    /**
     * Only the message list is cleared; scores, players and other state stay.
     */
    default void clearAll() {
        clearMessages();
    }

    default void setMsgList(LinkedList<GameResultMsgBean> msgList) {
        showMessages(msgList);
    }

    default void appendMsgList(LinkedList<GameResultMsgBean> msgList) {
        appendMessages(msgList);
    }

    /**
     * Inverts the flag: a view for the player itself (isSelf true) is not in spectator mode, and
     * isSelf false turns spectator mode on.
     */
    default void setSelfFlag(boolean isSelf) {
        setSpectatorMode(!isSelf);
    }

    default void setInviteStatus(GameDef.PKGameInviteStatus status) {
        showInviteStatus(status);
    }

    default CharSequence getInviteText(GameDef.PKGameInviteStatus status, String originName) {
        return buildInviteText(status, originName);
    }

    default void setCooperationRank(GameCooperationRank rank) {
        showCooperationRank(rank);
    }

    default void setCoinResult(String gameId, GameCoinResult result) {
        showCoinResult(gameId, result);
    }

    /**
     * Release reaches the view only through onDestroyView, which is empty unless the implementer
     * overrides it.
     */
    default void release() {
        onDestroyView();
    }

    default void onWindowShown() {
    }

    default void onWindowHidden() {
    }

    default void refresh() {
    }

    default void setRoundInfo(int curRound, int roundCount) {
    }

    /**
     * Takes an int and does nothing by default; the countdown is drawn only by views that override
     * it.
     */
    default void setCountdown(int t) {
    }

    default void refreshLayout() {
    }

    default void setCoinVisible(boolean visible) {
    }

    default void dismissAll() {
    }

    default void setAutoClose(boolean autoClose) {
    }

    default void setInviteSent(boolean sent) {
    }

    default void setCoinState(int index) {
    }

    default void setAnimating(boolean animating) {
    }

    default void hideLoading() {
    }

    default void resetState() {
    }

    default void startAnim() {
    }

    /**
     * The three counts are passed through untouched; the default shows nothing.
     */
    default void showMplReward(int count, int type, int showCount) {
    }

    default void setDuration(long duration) {
    }

    default boolean isResultShowing() {
        return false;
    }

    default void setUserInfo(UserInfoBean userInfo) {
    }

    default void cancelAnim() {
    }

    /** The emoji bar the user sends emoji with; a page without a place for it does not show it. */
    default void showEmojiBar(android.view.View bar) {
    }
}
