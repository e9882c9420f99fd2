/*
 * Layout helper that places the top bar, the bottom bar and two emoji animation views into the
 * shared RelativeLayout once game info arrives. onGameInfo first lets the base class add the game
 * bar, then layoutBars. layoutBars builds each view only once, detaches it from any old parent and
 * adds it again, so a repeat call moves the same views. The left and right emoji calls pass beans
 * to those views and do nothing until layoutBars has created them.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.wight.GameEmotionAnimView;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameEmojiLayout extends GameLayoutHelper {

    private GameEmotionAnimView leftEmoji;
    private GameEmotionAnimView rightEmoji;

    /**
     * Package-visible so that the four-seat subclasses reuse the same top and bottom views.
     */
    View topView;
    View bottomView;

    public GameEmojiLayout(Activity activity, RelativeLayout layout) {
        super(activity, layout);
    }

    @Override
    public void onGameInfo(GameInfo info) {
        super.onGameInfo(info);
        layoutBars(info);
    }


    @Override
    public void showLeftEmoji(EmojiBean bean) {
        if (leftEmoji != null) {
            leftEmoji.addEmoji(bean);
        }
    }

    @Override
    public void showRightEmoji(EmojiBean bean) {
        if (rightEmoji != null) {
            rightEmoji.addEmoji(bean);
        }
    }

    public void layoutBars(GameInfo info) {
        // If either bar builder is missing, nothing is added, including the emoji views, so
        // showLeftEmoji and showRightEmoji stay no-ops.
        if (provider == null || provider.getTopBar() == null || provider.getBottomBar() == null) {
            return;
        }
        if (topView == null) {
            topView = provider.getTopBar().createTopBarView(info);
        }
        // Detaching first is needed because addView below throws for a view that still has a
        // parent.
        if (topView != null && topView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topView.getParent()).removeView(topView);
        }

        if (bottomView == null) {
            bottomView = provider.getBottomBar().createBottomBar(info);
        }
        if (bottomView != null && bottomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bottomView.getParent()).removeView(bottomView);
        }

        if (leftEmoji == null) {
            leftEmoji = new GameEmotionAnimView(getActivity());
        }
        if (leftEmoji != null && leftEmoji.getParent() instanceof ViewGroup) {
            ((ViewGroup) leftEmoji.getParent()).removeView(leftEmoji);
        }
        if (rightEmoji == null) {
            rightEmoji = new GameEmotionAnimView(getActivity());
        }
        if (rightEmoji != null && rightEmoji.getParent() instanceof ViewGroup) {
            ((ViewGroup) rightEmoji.getParent()).removeView(rightEmoji);
        }

        // Bottom bar: wrapped size, at the right edge, centered vertically, with a right margin of
        // the trygame dimension.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.trygame), 0);
        getLayout().addView(bottomView, params);

        // The top bar gets default layout params, so it sits at the layout's top left.
        getLayout().addView(topView);

        // Each emoji column is intgame wide and full height, pushed down by supergame; the left
        // one keeps the default left alignment.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
        getLayout().addView(leftEmoji, leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getLayout().addView(rightEmoji, rightParams);
    }

}
