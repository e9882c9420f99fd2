/*
 * Shared base for a player's info panel in a game room. Subclasses inflate a layout, fill the
 * protected avatar, nick, gender, state and wave fields, then call initWaveView. Mic state drives
 * the visuals: setMicOn and setMicOff change the state icon and avatar border and set waveEnabled.
 * startWave runs the wave only while the mic is marked on. Methods check their views for null, so
 * a subclass may leave any of them unset.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.widget.headframe.HeadFrameImageView;
import com.yy.appbase.ui.widget.waveview.WaveView;
import com.yy.base.event.kvo.Kvo;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class BaseInfoView extends YYRelativeLayout {

    /**
     * Set by setMicOn and cleared by setMicOff; resumeWave starts the wave only while it is true.
     */
    protected boolean waveEnabled = false;


    protected HeadFrameImageView avatarView;
    /**
     * The Nick view.
     */
    protected TextView nickView;
    /**
     * 男女性别标识
     */
    protected RecycleImageView genderIcon;
    /**
     * 状态标识
     */
    protected RecycleImageView stateIcon;
    protected WaveView waveView;


    public BaseInfoView(Context context) {
        super(context);
    }

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when the subclass never assigned a nick view.
     */
    public void setNickMaxWidth(int dimen) {
        if (nickView == null) {
            return;
        }
        int maxWidth = dimen;
        nickView.setMaxWidth(maxWidth);
    }

    /**
     * Styles the wave with a 5000 ms duration, a filled style and a starting radius of half the
     * voidgame dimension; for example, 40 px gives 20.
     */
    public void initWaveView() {
        if (waveView != null) {
            waveView.setDuration(5000L);
            waveView.setStyle(Paint.Style.FILL);
            waveView.setColor(ResourceUtils.getColor(R.color.b));
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            waveView.setInitialRadius(ResourceUtils.getDimen(R.dimen.voidgame) / 2);
        }
    }

    /**
     * Sets the avatar border even when the wave stays off, using the same colour as setMicOn.
     */
    private void resumeWave(){
        if (waveView != null) {
            if (waveEnabled) {
                waveView.start();
            }
        }
        if (avatarView != null) {
            avatarView.getCircleImageView().setBorderColor(0xFF00AA08);
        }
    }

    private void pauseWave(){
        if (waveView != null) {
            waveView.stop();
        }
    }

    /**
     * Hands this view and the user to Kvo.autoBindingTo; a null user is ignored.
     */
    public void bindUserInfo(UserInfoKS userInfo) {
        if (userInfo != null) {
            Kvo.autoBindingTo(userInfo, this);
        }
    }

    /**
     * Only marks the wave as allowed; it starts when startWave is called.
     */
    public void setMicOn() {
        waveEnabled = true;
        if (stateIcon != null) {
            stateIcon.setImageResource(R.drawable.aK);
        }
        if (avatarView != null) {
            avatarView.getCircleImageView().setBorderColor(0xFF00AA08);
        }
    }

    public void startWave() {
        resumeWave();
    }

    public void stopWave() {
        pauseWave();
    }

    /**
     * Stops the wave at once, unlike setMicOn, which leaves starting it to startWave.
     */
    public void setMicOff() {
        waveEnabled = false;
        pauseWave();
        if (stateIcon != null) {
            stateIcon.setImageResource(R.drawable.aJ);
        }
        if (avatarView != null) {
            avatarView.getCircleImageView().setBorderColor(Color.WHITE);
        }
    }


    public void setHeadFrame(String frameUrl) {
        if (avatarView != null) {
            avatarView.setHeadFrame(frameUrl);
        }
    }
}
