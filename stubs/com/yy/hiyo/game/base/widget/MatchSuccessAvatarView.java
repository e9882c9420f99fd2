// Stand-in for the host app's game widget (com.yy.hiyo.game.base.widget): the matched players'
// avatars in a row, one image per player, loaded from the avatar URL.
package com.yy.hiyo.game.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.utils.ResolutionUtils;

import java.util.List;

public class MatchSuccessAvatarView extends LinearLayout {
    public MatchSuccessAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
    }

    public void setData(List<UserInfoKS> users) {
        removeAllViews();
        int size = ResolutionUtils.dip2Px(48);
        for (UserInfoKS user : users) {
            ImageView avatar = new ImageView(getContext());
            addView(avatar, new LayoutParams(size, size));
            ImageLoader.loadImage(avatar, user.avatar);
        }
    }
}
