/*
 * Four-seat room layout. The bottom bar goes at the right edge, full height, below a 60dp top
 * margin, and the top bar spans the width at the top. Four emoji views are added for the seats,
 * and once each seat view of a SeatViewsBar is laid out, its emoji view is centered over it; seats
 * 1 to 4 map to top, left, center and right. The parent's layoutBars is never called, so
 * GameEmojiLayout's left and right emoji views stay uncreated and those two show methods do
 * nothing.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.topbar.BaseInfoView;
import com.yy.game.module.gameroom.topbar.SeatViewsBar;
import com.yy.game.wight.GameEmotionAnimView;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameRoomLayout extends GameEmojiLayout implements FourSeatRoomLayout {

    /**
     * Fetched again from the top bar controller on each layoutBars call.
     */
    com.yy.game.module.gameroom.topbar.AbsTopBar infoBar;

    private GameEmotionAnimView emojiView1;
    private GameEmotionAnimView emojiView2;
    private GameEmotionAnimView emojiView3;
    private GameEmotionAnimView emojiView4;

    public GameRoomLayout(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void showSeat1Emoji(EmojiBean bean) {
        // Seat 1 is the top seat view; beans are dropped until layoutBars has created the view.
        if (emojiView1 != null) {
            emojiView1.addEmoji(bean);
        }
    }

    @Override
    public void showSeat2Emoji(EmojiBean bean) {
        if (emojiView2 != null) {
            emojiView2.addEmoji(bean);
        }
    }

    @Override
    public void showSeat3Emoji(EmojiBean bean) {
        if (emojiView3 != null) {
            emojiView3.addEmoji(bean);
        }
    }

    @Override
    public void showSeat4Emoji(EmojiBean bean) {
        if (emojiView4 != null) {
            emojiView4.addEmoji(bean);
        }
    }

    @Override
    public void layoutBars(GameInfo info) {
        // Unlike the parent, a null info returns before any view is built.
        if (info == null) return;
        if (provider == null || provider.getTopBar() == null || provider.getBottomBar() == null) {
            return;
        }
        if (bottomView == null) {
            bottomView = provider.getBottomBar().createBottomBar(info);
        }
        if (bottomView != null && bottomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bottomView.getParent()).removeView(bottomView);
        }

        if (topView == null) {
            topView = provider.getTopBar().createTopBarView(info);
            // The id is set only when the view is created, so a reused view keeps it.
            if (topView != null)
                topView.setId(R.id.gs);
        }
        if (topView != null && topView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topView.getParent()).removeView(topView);
        }

        infoBar = provider.getTopBar().getCurrentBar();
        if (bottomView != null) {
            // Bottom bar: wrapped width and full height at the right edge, 60dp from the top and
            // the trygame dimension from the right.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, ResolutionUtils.dip2Px(60f), ResourceUtils.getDimen(R.dimen.trygame), 0);
            getLayout().addView(bottomView, params);
        }

        if (topView != null) {
            // Full width at the top, pushed down by the supergame dimension.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
            getLayout().addView(topView, params);
        }
        // New emotion views are created and added on every call, so calling layoutBars twice leaves
        // the older views in the layout and only the newest ones get shown.
        emojiView1 = new GameEmotionAnimView(getActivity());
        RelativeLayout.LayoutParams emojiParams1 = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        getLayout().addView(emojiView1, emojiParams1);

        emojiView2 = new GameEmotionAnimView(getActivity());
        RelativeLayout.LayoutParams emojiParams2 = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        getLayout().addView(emojiView2, emojiParams2);

        emojiView3 = new GameEmotionAnimView(getActivity());
        RelativeLayout.LayoutParams emojiParams3 = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        getLayout().addView(emojiView3, emojiParams3);

        emojiView4 = new GameEmotionAnimView(getActivity());
        RelativeLayout.LayoutParams emojiParams4 = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        getLayout().addView(emojiView4, emojiParams4);
        // Alignment only happens when the info bar is a SeatViewsBar; otherwise the emotion views
        // stay at the layout's top left.
        if (infoBar instanceof SeatViewsBar) {
            final BaseInfoView topInfo = ((SeatViewsBar) infoBar).getTopSeatView();
            // post runs the alignment after the seat view's pending layout, so its window location
            // and width are measured rather than zero.
            topInfo.post(new Runnable() {
                @Override
                public void run() {
                    alignEmojiView(topInfo, emojiView1);
                }
            });

            final BaseInfoView leftInfo = ((SeatViewsBar) infoBar).getLeftSeatView();
            leftInfo.post(new Runnable() {
                @Override
                public void run() {
                    alignEmojiView(leftInfo, emojiView2);
                }
            });

            final BaseInfoView centerInfo = ((SeatViewsBar) infoBar).getCenterSeatView();
            centerInfo.post(new Runnable() {
                @Override
                public void run() {
                    alignEmojiView(centerInfo, emojiView3);
                }
            });

            final BaseInfoView rightInfo = ((SeatViewsBar) infoBar).getRightSeatView();
            rightInfo.post(new Runnable() {
                @Override
                public void run() {
                    alignEmojiView(rightInfo, emojiView4);
                }
            });

        }
    }

    /**
     * Centers a 150dp-wide area on the seat. With the seat at window x 300, y 200 and width 90,
     * and 150dp equal to 300px, leftMargin is 300 + 45 - 150 = 195 and topMargin is 200. Window
     * coordinates are used directly as margins, so they match the seat only when the layout starts
     * at the window origin.
     */
    public void alignEmojiView(BaseInfoView view, GameEmotionAnimView emojiView) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emojiView.getLayoutParams();
        layoutParams.topMargin = location[1];
        layoutParams.leftMargin = location[0] + view.getWidth() / 2 - ResolutionUtils.dip2Px(150f) / 2;
        // Left alignment makes leftMargin count from the layout's left edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Setting the params again requests a new layout with the updated margins.
        emojiView.setLayoutParams(layoutParams);
    }
}
