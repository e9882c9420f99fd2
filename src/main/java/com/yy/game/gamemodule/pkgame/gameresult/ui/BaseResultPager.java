/*
 * Base layout for result pages that adds three shared effects: a bubble popup pointing at a view,
 * a repeating sideways slide of a given view, and a one-shot SVGA played over the anchor view.
 * Subclasses supply the anchor by overriding getAnchorView; with the default null, the SVGA is
 * placed from the window origin and the anchor steps are skipped. As a GameResultView it fills its
 * container and answers every view call with an empty body, returning null for the switch animator
 * and an empty string for invite text, so each pager overrides only what it shows.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.ui.widget.bubble.BubblePopupWindow;
import com.yy.appbase.ui.widget.bubble.BubbleTextView;
import com.yy.appbase.ui.widget.bubble.RelativePos;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.R;
import com.yy.game.GameDynamicRes;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultView;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;
import android.animation.AnimatorSet;
import android.view.ViewGroup;
import java.util.LinkedList;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Base view of result pages.
 */
public class BaseResultPager extends YYRelativeLayout implements GameResultView {

    /**
     * Built by initBubble in every constructor, so it is set before any subclass constructor body
     * runs.
     */
    protected BubblePopupWindow bubblePopup;

    protected BubbleTextView bubbleText;

    /**
     * Created once, lazily, by createMoveAnimation; its distance is fixed by the first successful
     * call and reused after cancelMoveAnimation.
     */
    private Animation moveAnimation;

    protected SVGAImageView svgaView;

    /**
     * Set by playSvga and read when the SVGA finishes, deciding whether the anchor comes back
     * enabled and visible.
     */
    protected boolean keepAnchorVisible = false;

    public BaseResultPager(Context context) {
        super(context);
        initBubble();
    }

    public BaseResultPager(Context context, AttributeSet set) {
        super(context, set);
        initBubble();
    }

    public BaseResultPager(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initBubble();
    }

    protected void showBubble(View view) {
        RelativePos relativePos = new RelativePos(0, 0);
        relativePos.setVerticalRelate(2);
        // Vertical relate 2 with offset (0, 10) positions the arrow against the view; the popup
        // then closes itself after 5000 ms.
        bubblePopup.showArrowTo(view, relativePos, 0, 10);
        bubblePopup.setCancelOnLater(5000L);
    }

    protected void dismissBubble() {
        if (bubblePopup != null) {
            bubblePopup.dismiss();
        }
    }

    private void initBubble() {
        View bubbleContent = LayoutInflater.from(getContext()).inflate(R.layout.publicgame, null);
        bubbleText = (BubbleTextView) bubbleContent.findViewById(R.id.hu);
        bubbleText.setFillColor(ResourceUtils.getColor(R.color.throwgame));
        bubbleText.setCornerRadius(ResolutionUtils.dip2Px(3));
        bubblePopup = new BubblePopupWindow(bubbleContent, bubbleText);
        // With both touch cancels off, only the 5000 ms timer from showBubble or a call to
        // dismissBubble closes the popup.
        bubblePopup.setCancelOnTouch(false);
        bubblePopup.setCancelOnTouchOutside(false);

    }

    protected boolean isBubbleShowing() {
        return bubblePopup != null && bubblePopup.isShowing();
    }

    protected void startMoveAnimation(final View resultName, final View moveAnchor) {
        // Posted to the main thread, so the widths are read when the runnable runs rather than at
        // the call.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (resultName == null || moveAnchor == null) {
                    return;
                }
                // The slide covers both widths: a 120 px name and a 40 px anchor give 160 px,
                // which becomes -160 px in right-to-left layouts.
                int moveTo = resultName.getMeasuredWidth() + moveAnchor.getMeasuredWidth();
                createMoveAnimation(moveTo);
                // Still null when the summed width was zero or less, for example before the views
                // are measured; then nothing starts and a later call can try again.
                if (moveAnimation != null) {
                    moveAnchor.startAnimation(moveAnimation);
                }
            }
        });
    }

    protected void cancelMoveAnimation() {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (moveAnimation != null) {
                    // Cancelling keeps the animation object, so the next startMoveAnimation reuses
                    // its old distance even if the widths changed.
                    moveAnimation.cancel();
                }
            }
        });
    }

    protected void playSvga(final DResource resource, boolean keepVisible) {
        // Stored before the load so the finish callback, which may fire later, applies this call's
        // choice.
        keepAnchorVisible = keepVisible;
        ensureSvgaView();
        DyResLoader.INSTANCE.loadSvga(svgaView, resource, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity videoItem) {
                svgaView.setVisibility(VISIBLE);
                if (getAnchorView() != null) {
                    // The SVGA stands in for the anchor while it plays; the anchor comes back in
                    // the finish callback set up by ensureSvgaView.
                    getAnchorView().setVisibility(GONE);
                }
                svgaView.startAnimation();
                // Compared by reference, so only that exact resource object sends the like_pop
                // event.
                if (resource == GameDynamicRes.likePopSvga) {
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20023779").put("function_id", "like_pop"));
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    protected void ensureSvgaView() {
        // Created only once; its position is computed from the anchor location at that moment and
        // is not updated on later plays.
        if (svgaView == null) {
            svgaView = new SVGAImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(ResolutionUtils.dip2Px(80), ResolutionUtils.dip2Px(120));
            addView(svgaView, layoutParams);

            // Stays at (0, 0) when there is no anchor, so the offsets below are applied from the
            // origin.
            int[] location = new int[2];
            if (getAnchorView() != null) {
                getAnchorView().getLocationInWindow(location);
            }
            // Centers the 80 dp wide view over a 36 dp anchor: it shifts left by (80 - 36) / 2 =
            // 22 dp from the anchor's x.
            svgaView.setTranslationX(location[0] - (ResolutionUtils.dip2Px(80) - ResolutionUtils.dip2Px(36)) / 2);
            // Bottom-aligns the 120 dp tall view with a 45 dp anchor by shifting it up 75 dp from
            // the anchor's y.
            svgaView.setTranslationY(location[1] - (ResolutionUtils.dip2Px(120) - ResolutionUtils.dip2Px(45)));
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    svgaView.setVisibility(GONE);
                    if (getAnchorView() != null) {
                        getAnchorView().setEnabled(keepAnchorVisible);
                        getAnchorView().setVisibility(keepAnchorVisible ? VISIBLE : GONE);
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
            // One loop, so onFinished fires after a single play and hides the view again.
            svgaView.setLoopCount(1);
        }
    }

    public View getAnchorView() {
        return null;
    }

    private void createMoveAnimation(int width) {
        if (moveAnimation == null) {
            if (width <= 0) {
                return;
            }
            if (LanguageUtils.isRtl()) {
                width = -width;
            }
            moveAnimation = new TranslateAnimation(0, width, 0, 0);
            moveAnimation.setFillAfter(false);
            // Repeats without end (-1) until cancelled; with fill-after off, the view returns to
            // its laid-out place once the animation stops.
            moveAnimation.setRepeatCount(-1);
            moveAnimation.setDuration(500);
            moveAnimation.setStartOffset(1000);
        }
    }

    // As a result view: the page lays itself into the window's layer; what a page has no view for
    // it does not show (the pagers override what they show).
    @Override
    public void attachTo(ViewGroup container) {
        // Calling it while the page already has a parent throws, as ViewGroup.addView does for any
        // attached view.
        container.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override public void setScores(int myScore, int otherScore) { }
    @Override public void setTotal(int total) { }
    @Override public void showPlayers(UserInfoBean leftUser, UserInfoBean rightUser) { }
    @Override public void showAvatars(UserInfoKS a, UserInfoKS b, UserInfoKS c, UserInfoKS d) { }
    @Override public void hideAvatars() { }
    @Override public void showGameResult(GameDef.GameResult result, boolean keepPK, int type) { }
    /** No animation of its own: the window falls back to its default push. */
    @Override public AnimatorSet createSwitchAnimator(AbstractWindow from, AbstractWindow to) { return null; }
    @Override public void clearMessages() { }
    @Override public void showMessages(LinkedList<GameResultMsgBean> messages) { }
    @Override public void appendMessages(LinkedList<GameResultMsgBean> messages) { }
    @Override public void setSpectatorMode(boolean isSpectator) { }
    @Override public void showEmoji(EmojiBean emojiBean, int showType) { }
    @Override public void showBarrage(BarrageInfo barrageInfo) { }
    @Override public void showInviteStatus(GameDef.PKGameInviteStatus status) { }
    @Override public CharSequence buildInviteText(GameDef.PKGameInviteStatus status, String name) { return ""; }
    @Override public void setInviteEnabled(boolean enabled) { }
    @Override public void onRematch() { }
    @Override public void onQuit() { }
    @Override public void setRank(int rank) { }
    @Override public void setTitle(String text) { }
    @Override public void showCooperationRank(GameCooperationRank rankInfo) { }
    @Override public void showCoins(int resultCoins) { }
    @Override public void onContinue() { }
    @Override public void setStatus(int continueCountdown) { }
    @Override public void onShare() { }
    @Override public void onReady() { }
    @Override public void onExit() { }
    @Override public void showCoinResult(String text, GameCoinResult coinResult) { }
    @Override public void goToGame() { }
    @Override public void onPageReset() { }
}
