/*
 * Right-hand player panel, built like LeftUserInfoView but from its own layout, with different IDs
 * for the state icon and wave view. A bound UserInfoKS that fires finishAll drives
 * onUserInfoUpdate, which sets nick, avatar and gender in that order. Mic and wave handling is
 * inherited from BaseInfoView.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;

public class RightUserInfoView extends BaseInfoView {

    /**
     * Only the callback constructor stores it; the other constructors leave it null.
     */
    protected TopBarCallback callback;
    /**
     * inflate来的view
     */
    View rootView;



    public RightUserInfoView(Context context, TopBarCallback callback) {
        super(context);
        this.callback = callback;
        initView(context);
    }

    public RightUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RightUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with no parent and then added here. waveView must be found before
     * initWaveView styles it, and initWaveView skips styling if the lookup gave null.
     */
    protected void initView(Context context) {
        rootView = inflate(context, R.layout.V, null);
        nickView = rootView.findViewById(R.id.hY);
        genderIcon = rootView.findViewById(R.id.aG);
        avatarView = rootView.findViewById(R.id.ay);
        stateIcon = rootView.findViewById(R.id.aC);
        waveView = rootView.findViewById(R.id.iB);
        addView(rootView);
        initWaveView();
    }

    @Override
    public void bindUserInfo(UserInfoKS userInfo) {
        super.bindUserInfo(userInfo);
    }

    @KvoMethodAnnotation(name = "finishAll", sourceClass = UserInfoKS.class, thread = 1)
    public void onUserInfoUpdate(KvoEventIntent intent) {
        UserInfoKS userInfoKS = intent.source();

        // A missing view stops the update there, so with no nick view neither the avatar nor the
        // gender is set.
        if (null == nickView) {
            return;
        }

        nickView.setText(userInfoKS.getNick());

        if (null == avatarView) {
            return;
        }

        // The size-75 thumbnail postfix is appended to the avatar URL, and the default avatar
        // follows the user's sex.
        ImageLoader.loadImage(avatarView.getCircleImageView(), userInfoKS.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(userInfoKS.getSex()));

        if (null == genderIcon) {
            return;
        }


        // Any sex value other than 1, including 0, gets the second drawable.
        if (userInfoKS.getSex() == 1) {
            ImageLoader.loadImage(genderIcon, R.drawable.C);
        } else {
            ImageLoader.loadImage(genderIcon, R.drawable.J);
        }
    }
}
