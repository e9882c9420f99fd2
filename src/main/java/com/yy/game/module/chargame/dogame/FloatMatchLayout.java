/*
 * Builds a match screen with two user panels: the left holds the player and a partner, and the
 * right holds two more users, each with an avatar, a gender badge and a loading bar. initView
 * inflates the layout and caches the views. It then either shows a countdown intro that hides
 * itself after 2 seconds or, below Lollipop, skips it and reports the intro finished at once.
 * Controllers then drive the screen through MatchGameUserView: loading bars start and stop,
 * avatars load from user info, and a matching-success status fills a bubble that is posted to
 * point at the partner avatar 360 ms later. introFinished is also set by SvgaLoadListener, and
 * once it is set hideCountdown does not report the intro again.
 */
package com.yy.game.module.chargame.dogame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.appbase.ui.widget.bubble.BubblePopupWindow;
import com.yy.appbase.ui.widget.bubble.RelativePos;
import com.yy.appbase.ui.widget.headframe.HeadFrameImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameUserView;
import com.yy.game.module.gameroom.ui.BallTwinkleProgressBar;
import com.yy.hiyo.game.base.bean.GameDef;

import java.util.List;

public class FloatMatchLayout extends MatchGameLayout implements MatchGameUserView {
    /**
     * The own and partner views come from the left panel and the user0 and user1 views from the
     * right panel. They are found by the same ids within each panel.
     */
    private HeadFrameImageView ownAvatar, partnerAvatar, userAvatar0, userAvatar1; // 头像
    private RecycleImageView ownGender, partnerGender, userGender0, userGender1; // 性别标识
    /**
     * loadingBar sits in the left panel and setPartnerUser stops it; userBar0 and userBar1 sit in
     * the right panel's two user slots.
     */
    private BallTwinkleProgressBar loadingBar, userBar0, userBar1; // 加载动画
    private YYRelativeLayout loadingLayout, userLayout0, userLayout1;
    private View longView;
    public volatile boolean dismissed = false;
    /**
     * Countdown intro overlay. It is shown only when the callback enables the intro on Lollipop or
     * later, and hideCountdown hides it.
     */
    public YYRelativeLayout countdownLayout;

    /**
     * Passes the callback and the long-intro flag to MatchGameLayout; initView sets up the views.
     */
    public FloatMatchLayout(Context context, MatchGameCallback callback, boolean longIntro) {
        super(context, callback, longIntro);
    }

    @Override
    public void initView(Context context) {
        // With this layout as the root, the inflated content is attached here, and the returned
        // root is this layout itself.
        rootView = inflate(context, R.layout.M, this);
        findLeftViews();
        findRightViews();
        longView = rootView.findViewById(R.id.longgame);
        cancelButton = rootView.findViewById(R.id.breakgame);
        titleText = rootView.findViewById(R.id.hW);
        subtitleText = rootView.findViewById(R.id.hm);
        subtitleText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        titleText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.HagoTitle));
        statusText = rootView.findViewById(R.id.hy);

        // The bubble content is inflated without a parent because it is shown in a
        // BubblePopupWindow, not inside this layout.
        View popupView = LayoutInflater.from(context).inflate(R.layout.breakgame, null);
        bubbleText = popupView.findViewById(R.id.hl);
        bubbleText.setFillColor(ResourceUtils.getColor(R.color.supergame));
        bubbleText.setCornerRadius(ResolutionUtils.dip2Px(3));
        bubblePopup = new BubblePopupWindow(popupView, bubbleText);
        // Touches neither inside nor outside the bubble dismiss it.
        bubblePopup.setCancelOnTouchOutside(false);
        bubblePopup.setCancelOnTouch(false);

        avatarImage = rootView.findViewById(R.id.aD);
        svgaView = rootView.findViewById(R.id.gc);
        countdownLayout = rootView.findViewById(R.id.u);
        // Keeps the last SVGA frame on screen when the animation stops instead of clearing it.
        svgaView.setFillMode(SVGAImageView.FillMode.Forward);
        svgaView.setClearsAfterStop(false);
        // This call must come after the cancelButton lookup because bindCancel dereferences
        // cancelButton.
        bindCancel();
        // With no callback the countdown is hidden. With a callback that disables the intro,
        // countdownLayout keeps the visibility set in the layout file.
        if (callback != null) {
            if (callback.isIntroEnabled()) {
                // Below Android 5.0 the intro is skipped: the overlay is hidden and the intro is
                // reported finished straight away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    countdownLayout.setVisibility(GONE);
                    callback.onIntroFinished();
                } else {
                    // Otherwise the callback is told the intro started, the overlay is shown, and
                    // hideCountdown is scheduled 2 seconds later.
                    callback.onIntroStart();
                    countdownLayout.setVisibility(VISIBLE);
                    scheduleHide();
                }
            }
        } else {
            countdownLayout.setVisibility(GONE);
        }
    }

    /**
     * Left panel: the player's own avatar and gender, plus a partner slot with its loading bar.
     */
    private void findLeftViews() {
        leftPanel = rootView.findViewById(R.id.dE);
        ownAvatar = leftPanel.findViewById(R.id.az);
        partnerAvatar = leftPanel.findViewById(R.id.aE);
        ownGender = leftPanel.findViewById(R.id.aA);
        partnerGender = leftPanel.findViewById(R.id.aF);
        loadingLayout = leftPanel.findViewById(R.id.ci);
        loadingBar = leftPanel.findViewById(R.id.dM);
    }


    /**
     * Right panel: the same avatar and gender ids resolve to two other user slots because the
     * lookups are scoped to rightPanel. Each slot's loading bar is found inside that slot's own
     * layout.
     */
    private void findRightViews() {
        rightPanel = rootView.findViewById(R.id.dF);
        userAvatar0 = rightPanel.findViewById(R.id.az);
        userAvatar1 = rightPanel.findViewById(R.id.aE);
        userGender0 = rightPanel.findViewById(R.id.aA);
        userGender1 = rightPanel.findViewById(R.id.aF);
        userLayout0 = rightPanel.findViewById(R.id.cj);
        userBar0 = userLayout0.findViewById(R.id.dN);
        userLayout1 = rightPanel.findViewById(R.id.ck);
        userBar1 = userLayout1.findViewById(R.id.dO);
    }

    /**
     * Pending countdown hide, kept so onDetachedFromWindow can cancel it. It stays null until
     * scheduleHide runs.
     */
    Runnable hideRunnable;

    private void scheduleHide() {
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideCountdown();
            }
        };
        // Runs after 2000 ms on the main thread, so the view changes in hideCountdown happen on
        // the UI thread.
        YYTaskExecutor.postToMainThread(hideRunnable, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so it does not run against a detached layout.
        YYTaskExecutor.removeRunnableFromMainThread(hideRunnable);
    }

    /**
     * Does its work only while introFinished is false: the first call hides the overlay and calls
     * onIntroFinished. Later calls, and calls after SvgaLoadListener has set introFinished, do
     * nothing. synchronized keeps two callers from both passing the check.
     */
    public synchronized void hideCountdown() {
        if (!introFinished) {
            introFinished = true;
            if (countdownLayout != null) {
                countdownLayout.setVisibility(GONE);
            }
            if (callback != null) {
                callback.onIntroFinished();
            }
        }
    }

    /**
     * Passing true stops and hides the left loading bar; passing false starts and shows it. In
     * both cases both right-panel slots are made visible with their bars running.
     */
    @Override
    public void setLoading(boolean enabled) {
        if (enabled) {
            if (loadingBar != null && loadingLayout != null) {
                loadingBar.stop();
                loadingLayout.setVisibility(GONE);
            }
        } else {
            if (loadingBar != null && loadingLayout != null) {
                loadingBar.start();
                loadingLayout.setVisibility(VISIBLE);
            }
        }
        if (userBar0 != null && userLayout0 != null) {
            userLayout0.setVisibility(VISIBLE);
            userBar0.start();
        }
        if (userBar1 != null && userLayout1 != null) {
            userLayout1.setVisibility(VISIBLE);
            userBar1.start();
        }
    }

    /**
     * Stops the left loading bar, then shows and loads the partner's avatar and gender badge.
     * partner must be non-null whenever the avatar views exist. Sex 0 selects one gender drawable
     * and any other value selects the other.
     */
    @Override
    public void setPartnerUser(UserInfoKS partner) {
        if (loadingBar != null && loadingLayout != null) {
            loadingBar.stop();
            loadingLayout.setVisibility(GONE);
        }
        if (partnerAvatar != null && partnerGender != null) {
            setPartnerVisible(true);
            ImageLoader.loadImage(partnerAvatar.getCircleImageView(), partner.getAvatar() + YYImageUtils.getThumbnailPostfix(75),
                    AvatarUtils.getDefaultAvatar(partner.getSex()));
            ImageLoader.loadImage(partnerGender, partner.getSex() == 0 ? R.drawable.dogame : R.drawable.ifgame);
        }
    }

    /**
     * Loads the player's avatar and gender badge into the left panel using the same rules as
     * setPartnerUser. owner must be non-null, and nothing happens if the views were not found.
     */
    @Override
    public void setOwnUser(UserInfoKS owner) {
        if (ownAvatar != null && ownGender != null) {
            ImageLoader.loadImage(ownAvatar.getCircleImageView(), owner.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(owner.getSex()));
            ImageLoader.loadImage(ownGender, owner.getSex() == 0 ? R.drawable.dogame : R.drawable.ifgame);
        }
    }

    /**
     * Shows both right-panel slots, then fills slot 0 and slot 1 from the first two users; later
     * entries are skipped. If any slot view is missing, it returns before reading the list. A null
     * or empty list leaves the slots visible with their previous images. Example: for three users,
     * users 0 and 1 are drawn, and the loop counts i to 2 for the third user but draws nothing for
     * it.
     */
    @Override
    public void setUserList(List<UserInfoKS> userList) {
        if (!setUserListVisible(true)) {
            return;
        }
        if (userList != null && userList.size() > 0) {
            int i = 0;
            for (UserInfoKS user : userList) {
                if (i == 0) {
                    ImageLoader.loadImage(userAvatar0.getCircleImageView(), user.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(user.getSex()));
                    ImageLoader.loadImage(userGender0, user.getSex() == 0 ? R.drawable.dogame : R.drawable.ifgame);
                } else if (i == 1) {
                    ImageLoader.loadImage(userAvatar1.getCircleImageView(), user.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(user.getSex()));
                    ImageLoader.loadImage(userGender1, user.getSex() == 0 ? R.drawable.dogame : R.drawable.ifgame);
                }
                i++;
            }
        }
    }

    /**
     * Returns the screen to its starting layout: all loading bars stop and hide, the partner and
     * user slots become visible, and the cancel button hides. The left panel then runs slideIn,
     * the right panel runs slideOut, and avatarImage fades in.
     */
    @Override
    public void resetView() {
        stopMatching();
        setPartnerVisible(true);
        setUserListVisible(true);
        if (cancelButton != null) {
            cancelButton.setVisibility(GONE);
        }
        slideIn(leftPanel);
        slideOut(rightPanel);
        fadeIn(avatarImage);
    }

    /**
     * A click reports mode 3 to the callback. The callback is not null-checked here, so a click
     * requires one to be set.
     */
    @Override
    public void bindCancel() {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info("AllGameMatchPager", "mBtnCancel cancel");
                callback.onCancel(3);
            }
        });
    }

    /**
     * Stops and hides all three loading bars, skipping any bar whose views were not found.
     */
    @Override
    public void stopMatching() {
        if (loadingBar != null && loadingLayout != null) {
            loadingBar.stop();
            loadingLayout.setVisibility(GONE);
        }
        if (userBar0 != null && userLayout0 != null) {
            userBar0.stop();
            userLayout0.setVisibility(GONE);
        }
        if (userBar1 != null && userLayout1 != null) {
            userBar1.stop();
            userLayout1.setVisibility(GONE);
        }
    }

    /**
     * Sets the partner avatar and gender badge together to VISIBLE or GONE; GONE also frees their
     * layout space.
     */
    public void setPartnerVisible(boolean visible) {
        if (partnerAvatar != null && partnerGender != null) {
            if (visible) {
                partnerAvatar.setVisibility(VISIBLE);
                partnerGender.setVisibility(VISIBLE);
            } else {
                partnerAvatar.setVisibility(GONE);
                partnerGender.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns false without changing anything if any of the four right-panel views is missing;
     * setUserList relies on this to skip loading images.
     */
    public boolean setUserListVisible(boolean visible) {
        if (userAvatar0 != null && userGender0 != null && userAvatar1 != null && userGender1 != null) {
            if (visible) {
                userAvatar0.setVisibility(VISIBLE);
                userGender0.setVisibility(VISIBLE);
                userAvatar1.setVisibility(VISIBLE);
                userGender1.setVisibility(VISIBLE);
            } else {
                userAvatar0.setVisibility(GONE);
                userGender0.setVisibility(GONE);
                userAvatar1.setVisibility(GONE);
                userGender1.setVisibility(GONE);
            }
            return true;
        }
        return false;
    }

    /**
     * MATCHING shows textMatching in the status line. MATCHING_SUCCESS shows a fixed string, swaps
     * two hex colours in the HTML text, renders that text into the bubble and posts arrowRunnable
     * 360 ms later, which matches the 80 + 280 ms of a slide animation. Other statuses are
     * ignored. status must be non-null, and textMatching must also be non-null on success.
     */
    @Override
    public void updateMatchStatus(GameDef.MatchStatus status, String textMatching) {
        if (status.equals(GameDef.MatchStatus.MATCHING)) {
            statusText.setText(textMatching);
        } else if (status.equals(GameDef.MatchStatus.MATCHING_SUCCESS)) {
            statusText.setText(ResourceUtils.getString(R.string.bJ));
            textMatching = textMatching.replace("#999999", "#ffffff").replace("#ff4a6d", "#fff45c");
            bubbleText.setText(Html.fromHtml(textMatching));
            YYTaskExecutor.postToMainThread(arrowRunnable, 360);
        }
    }

    /**
     * Opens the bubble with its arrow pointing at the partner avatar, offset by 20 dp and -10.
     * cancelFinalRunnable removes this runnable if it is still pending.
     */
    Runnable arrowRunnable = new Runnable() {
        @Override
        public void run() {
            RelativePos pos = new RelativePos(0, 0);
            pos.setVerticalRelate(2);
            if (bubblePopup != null) {
                bubblePopup.showArrowTo(partnerAvatar, pos, ResolutionUtils.dip2Px(20), -10);
            }
        }
    };

    //右边滑动
    @Override
    public void slideIn(View view) {
        // Nudges the view 20 dp to the right over 80 ms, then back to 0 over 280 ms, both linear,
        // so it ends where it started after 360 ms. At density 3, 20 dp is 60 px.
        ObjectAnimator animTrans1 = ObjectAnimator.ofFloat(view, "translationX", 0, ResolutionUtils.dip2Px(20));
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(view, "translationX", ResolutionUtils.dip2Px(20), -ResolutionUtils.dip2Px(0));
        AnimatorSet animSet = new AnimatorSet();
        animTrans1.setDuration(80);
        animTrans1.setInterpolator(new LinearInterpolator());
        animTrans2.setDuration(280);
        animTrans2.setInterpolator(new LinearInterpolator());
        // playSequentially starts the second animator only after the first ends, so the view moves
        // out and back instead of the two animations fighting over translationX.
        animSet.playSequentially(animTrans1, animTrans2);
        animSet.start();
    }

    //左边滑动
    @Override
    public void slideOut(View view) {
        // Mirror of slideIn: 20 dp to the left over 80 ms, then back to 0 over 280 ms.
        ObjectAnimator animTrans1 = ObjectAnimator.ofFloat(view, "translationX", 0, -ResolutionUtils.dip2Px(20));
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(view, "translationX", -ResolutionUtils.dip2Px(20), ResolutionUtils.dip2Px(0));
        AnimatorSet animSet = new AnimatorSet();
        animTrans1.setDuration(80);
        animTrans1.setInterpolator(new LinearInterpolator());
        animTrans2.setDuration(280);
        animTrans2.setInterpolator(new LinearInterpolator());
        animSet.playSequentially(animTrans1, animTrans2);
        animSet.start();
    }

    /**
     * This layout shows no progress, so the value is dropped.
     */
    @Override
    public void setProgress(int progress) {
    }

    /**
     * Removes a pending arrowRunnable, so a bubble that has not been shown never opens; a bubble
     * already open is left as is.
     */
    @Override
    public void cancelFinalRunnable() {
        YYTaskExecutor.removeRunnableFromMainThread(arrowRunnable);
    }
}
