/*
 * Abstract base for match screens. The constructor stores the callback and the longIntro flag,
 * then calls initView, where a layout binds its protected view fields. Because initView runs
 * inside this constructor, a subclass's own field initializers and constructor body have not run
 * yet when it is called. finishMatch, also reached from onViewHidden, first runs the
 * cancelFinalRunnable hook and then dismisses the bubble popup.
 */
package com.yy.game.module.chargame.dogame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.widget.bubble.BubblePopupWindow;
import com.yy.appbase.ui.widget.bubble.BubbleTextView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.ResolutionUtils;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameView;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Base of the match screens a MatchGameCallback creates: the views a layout binds in initView, the
 * intro state, and the animations the layouts share. Forwards a layout does not use do nothing.
 */
public abstract class MatchGameLayout extends YYRelativeLayout implements MatchGameView {
    protected View rootView, cancelButton, avatarImage, leftPanel, rightPanel, skipView, hintView;
    protected View packageAvatar, privateText, extendsText, finalText;
    protected TextView titleText, subtitleText, statusText;
    protected BubbleTextView bubbleText;
    protected BubblePopupWindow bubblePopup;
    protected SVGAImageView svgaView;
    protected MatchGameCallback callback;
    protected final boolean longIntro;
    /**
     * Starts false; this class never sets it.
     */
    protected boolean introFinished;

    public MatchGameLayout(Context context, MatchGameCallback callback, boolean longIntro) {
        super(context);
        this.callback = callback;
        this.longIntro = longIntro;
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void bindCancel();

    /**
     * The slide hooks do nothing unless a layout overrides them.
     */
    public void slideIn(View view) {
    }

    public void slideOut(View view) {
    }

    public void fadeIn(View view) {
        // A null view is skipped; otherwise the view fades from transparent to opaque over 300 ms.
        if (view != null) {
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    /** Lets the view float up and down without end. */
    public void floatView(View view) {
        // The view moves up by 5 dp and back, taking 800 ms each way. Nothing here keeps the
        // animator in order to stop it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, -ResolutionUtils.dip2Px(5));
        anim.setDuration(800);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    public void cancelFinalRunnable() {
    }

    @Override
    public void finishMatch() {
        // The hook runs before the popup is dismissed, and bubblePopup stays null unless a layout
        // sets it.
        cancelFinalRunnable();
        if (bubblePopup != null) {
            bubblePopup.dismiss();
        }
    }

    @Override
    public void onViewHidden() {
        finishMatch();
    }

    @Override
    public void startMatching() {
    }

    @Override
    public void setOpponentUser(UserInfoKS opponentInfo) {
    }

    @Override
    public void bindGameInfo(GameInfo info) {
    }

    @Override
    public void prepareMatch() {
    }

    @Override
    public void updateState(boolean isDoGame, int mPos) {
    }

    @Override
    public void showMatchResult(GameInfo gameInfo, CharSequence score, long time) {
    }

    @Override
    public void showPhase(int pos) {
    }

    @Override
    public void hidePhase(int pos) {
    }
}
