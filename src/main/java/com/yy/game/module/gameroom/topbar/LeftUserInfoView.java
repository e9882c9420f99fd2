/*
 * Left-hand player panel that inflates its own layout and wires the inherited views. It redraws
 * nick, avatar and gender when a bound UserInfoKS fires a finishAll update. Data flows from
 * bindUserInfo through Kvo into onUserInfoUpdate. Mic and wave behaviour comes unchanged from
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

public class LeftUserInfoView extends BaseInfoView {

    /**
     * Stored only by the callback constructor; the XML constructors leave it null.
     */
    protected TopBarCallback callback;
    /**
     * inflate来的view
     */
    protected View rootView;


    public LeftUserInfoView(Context context, TopBarCallback callback) {
        super(context);
        this.callback = callback;
        initView(context);
    }

    public LeftUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LeftUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflated without a parent, then added here so the lookups come from this layout.
     * initWaveView runs last because it needs waveView set.
     */
    protected void initView(Context context) {
        rootView = inflate(context, R.layout.L, null);
        nickView = rootView.findViewById(R.id.hY);
        genderIcon = rootView.findViewById(R.id.aG);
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

        // Views are checked in turn, and a null one ends the update, so the fields after it stay
        // unchanged.
        if (null == nickView) {
            return;
        }

        nickView.setText(userInfoKS.getNick());

        if (null == avatarView) {
            return;
        }

        // The avatar URL gets the thumbnail postfix for size 75, and an image chosen by the user's
        // sex is the default.
        ImageLoader.loadImage(avatarView.getCircleImageView(), userInfoKS.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(userInfoKS.getSex()));

        if (null == genderIcon) {
            return;
        }


        // Sex 1 shows one gender drawable, and every other value shows the other.
        if (userInfoKS.getSex() == 1) {
            ImageLoader.loadImage(genderIcon, R.drawable.C);
        } else {
            ImageLoader.loadImage(genderIcon, R.drawable.J);
        }
    }
}
