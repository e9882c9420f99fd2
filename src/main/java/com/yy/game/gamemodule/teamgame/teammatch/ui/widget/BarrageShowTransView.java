/*
 * Specializes the shared BarrageShowView with a fixed lane spacing and item height. Its lane
 * picker alternates new barrages between lanes 0 and 1. Once more than three seconds have passed
 * since lane 0's freeTimeMillis, it falls back to lane 0. Each item is inflated from
 * R.layout.catchgame and bound with the sender's avatar thumbnail and message text.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.appbase.widget.barrage.Barrage;
import com.yy.appbase.widget.barrage.BarrageItem;
import com.yy.appbase.widget.barrage.BarrageShowView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;

public class BarrageShowTransView extends BarrageShowView {

    // 分别取两条轨道
    private int lastPathIndex = 0;

    public BarrageShowTransView(Context context) {
        super(context);
    }

    public BarrageShowTransView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageShowTransView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initParams() {
        // Pixel values written into the parent's fields, which BarrageShowView uses to lay out its
        // lanes.
        barragePathSpacing = ResolutionUtils.dip2Px(10);
        barrageItemHeight = ResolutionUtils.dip2Px(35);
    }

    @Override
    protected BarragePath findPath() {
        BarragePath path = getBarragePath(0);

        // 弹幕消失了，从第一条道开始显示
        if (System.currentTimeMillis() - path.freeTimeMillis > 3000) {
            lastPathIndex = 0;
        } else {
            // Otherwise the lanes alternate, so a run of barrages inside the window goes to lanes
            // 1, 0, 1, 0.
            if (lastPathIndex == 0) {
                lastPathIndex = 1;
            } else {
                lastPathIndex = 0;
            }
        }
        return getBarragePath(lastPathIndex);
    }

    @Override
    protected BarrageItem createBarrageItem() {
        // Inflated with a null parent, so the layout root's own layout params are not applied
        // here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.catchgame, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.dx);
        CircleImageView ivAvatar = (CircleImageView) view.findViewById(R.id.intgame);

        BarrageItem item = new BarrageItem();
        item.view = view;
        item.ivAvatar = ivAvatar;
        item.tvMsg = tvMsg;
        return item;
    }

    @Override
    protected void bindBarrageItem(BarrageItem barrageItem, Barrage barrage) {
        if (!TextUtils.isEmpty(barrage.getAvatar())) {
            // Appends the thumbnail suffix for size 75 so a smaller image is requested. When the
            // avatar is empty, no load is made.
            String avatarUrl = barrage.getAvatar() + YYImageUtils.getThumbnailPostfix(75);
            ImageLoader.loadImage(barrageItem.ivAvatar, avatarUrl);
        }
        barrageItem.tvMsg.setText(barrage.getMsg());
    }
}
