/*
 * Room overlay that shows scrolling barrage entries, each with an avatar, text and background
 * colour, plus one button whose clicks go to an OnBarrageClickListener. The controller adds
 * entries through showBarrage and moves the barrage area with updateMarginTop. The inner barrage
 * view is set up each time this view attaches and cleared when it detaches.
 */
package com.yy.game.module.gameroom.dogame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.widget.barrage.Barrage;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.widget.BarrageShowTransView;
import com.yy.game.module.gameroom.danmu.DanmuPlayer;

public class MessageBarrageView extends YYRelativeLayout implements DanmuPlayer {

    private BarrageShowTransView barrageView;
    private RecycleImageView closeButton;
    private OnBarrageClickListener listener;

    public interface OnBarrageClickListener {
        void onBarrageClick();
    }

    public MessageBarrageView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // The layout is inflated into this view, so root is this view itself.
        View root = inflate(context, R.layout.classgame, this);
        barrageView = root.findViewById(R.id.in);
        closeButton = root.findViewById(R.id.dy);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBarrageClick();
                }
            }
        });
    }

    /**
     * 添加一条弹幕
     */
    public void showBarrage(String avatar, String message, int color) {
        barrageView.addBarrage(Barrage.builder()
            .avatar(avatar)
            .msg(message)
            .bgColor(color)
            .build());
    }

    public void setButtonVisible(boolean isVisible) {
        if (closeButton != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it is hidden.
            closeButton.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setup repeats on every attach and the inner view is cleared on every detach, so entries
        // added before a detach are not kept.
        barrageView.initBarrageView(2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        barrageView.clear();
    }

    public void updateMarginTop(int marginTop) {
        if (barrageView != null) {
            // The cast needs the parent to supply MarginLayoutParams; setting the params again
            // makes the new margin take effect.
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) barrageView.getLayoutParams();
            layoutParams.topMargin = marginTop;
            barrageView.setLayoutParams(layoutParams);
            MLog.info("MessageBarrageView", "updateBarrageView, marginTop:%d", marginTop);
        }
    }

    public void setListener(OnBarrageClickListener listener) {
        this.listener = listener;
    }
}
