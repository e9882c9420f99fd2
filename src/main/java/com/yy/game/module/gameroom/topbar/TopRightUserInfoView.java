/*
 * Compact top-right player panel holding only the avatar, state icon and wave, inflated from its
 * own layout with the same view IDs as TopLeftUserInfoView. When the bound UserInfoKS fires
 * finishAll, only the avatar is reloaded. Mic and wave behaviour comes unchanged from
 * BaseInfoView.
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

public class TopRightUserInfoView extends BaseInfoView {

    /**
     * Left null by both XML constructors.
     */
    protected TopBarCallback callback;
    /**
     * inflate来的view
     */
    protected View rootView;



    public TopRightUserInfoView(Context context, TopBarCallback callback) {
        super(context);
        this.callback = callback;
        initView(context);
    }

    public TopRightUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopRightUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Nick and gender views are not looked up, so those inherited fields stay null. initWaveView
     * comes after addView so the wave view is already assigned.
     */
    protected void initView(Context context) {
        rootView = inflate(context, R.layout.ac, null);
        avatarView = rootView.findViewById(R.id.ay);
        stateIcon = rootView.findViewById(R.id.aq);
        waveView = rootView.findViewById(R.id.iA);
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

        // A panel without an avatar view skips the whole update.
        if (null == avatarView) {
            return;
        }

        // The avatar URL is suffixed with the thumbnail postfix for 75, falling back to the
        // default avatar for the user's sex.
        ImageLoader.loadImage(avatarView.getCircleImageView(), userInfoKS.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(userInfoKS.getSex()));

        if (null == genderIcon) {
            return;
        }



    }
}
