/*
 * Card in the share dialog that shows the user's avatar and the winning-streak count, built from
 * one inflated layout. StreakWinShareDialog feeds it user info and streak data. Each setter
 * touches only its own views, so the two can be called in either order.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.module.streakwin.StreakWinIcons;
import com.yy.hiyo.game.base.streakwin.StreakWinData;

public class StreakWinDialogView extends YYRelativeLayout {
    private TextView countText;
    private CircleImageView avatarView;
    private View innerBackground;

    public StreakWinDialogView(Context context) {
        super(context);
        initViews();
    }

    public StreakWinDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StreakWinDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.packagegame, this);
        countText = (TextView) findViewById(R.id.fN);
        avatarView = (CircleImageView) findViewById(R.id.eZ);
        innerBackground = findViewById(R.id.cx);
        // This default background stays until setStreakData replaces it with the count-based one.
        setBackgroundResource(R.drawable.aO);
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        // The avatar URL gets a thumbnail suffix for size 75 from YYImageUtils, so a smaller image
        // is fetched.
        ImageLoader.loadImage(avatarView, userInfoBean.getAvatar() + YYImageUtils.getThumbnailPostfix(75));
    }

    /**
     * The count drives the text and all three style lookups in StreakWinIcons, so they always
     * match each other. Null data leaves the defaults from initViews.
     */
    public void setStreakData(StreakWinData streakData) {
        if (streakData == null) {
            return;
        }
        int count = streakData.getCount();
        countText.setText(String.valueOf(count));

        // The inner background and the outer card background come from two different
        // StreakWinIcons lookups for the same count.
        innerBackground.setBackgroundResource(StreakWinIcons.getStreakIconAlt1(count));
        setBackgroundResource(StreakWinIcons.getStreakIcon(count));

        // getStreakColor yields a color resource id, which must be resolved to an actual color
        // value before it is set as the border.
        int color = StreakWinIcons.getStreakColor(count);
        int c = ResourceUtils.getColor(color);
        avatarView.setBorderColor(c);
    }
}
