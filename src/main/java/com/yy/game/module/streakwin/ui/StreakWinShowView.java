/*
 * Display card for a winning streak, separate from the shared image. It shows a title in a special
 * typeface, the avatar and a count line. setPushData styles the title, both backgrounds and the
 * avatar border from the count through StreakWinIcons, and reuses
 * StreakWinShareView.buildCountText for the highlighted number. setDefaultData gives a placeholder
 * look with the avatar hidden. initViews is guarded so each instance inflates only once.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.module.streakwin.StreakWinIcons;

import ikxd.gameresult.PKWinStreakPush;

public class StreakWinShowView extends YYLinearLayout {
    private boolean initialized = false;
    TextView countText;
    CircleImageView avatarView;
    View titleBackground;
    TextView titleText;
    View bodyBackground;

    public StreakWinShowView(Context context) {
        super(context);
        initViews();
    }

    public StreakWinShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StreakWinShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.continuegame, this);
        titleText = (TextView) findViewById(R.id.cu);
        avatarView = (CircleImageView) findViewById(R.id.eZ);
        countText = (TextView) findViewById(R.id.fN);
        titleBackground = findViewById(R.id.cz);
        bodyBackground = findViewById(R.id.cx);

        // The title typeface is set once at inflation, and later text changes keep it.
        Typeface wenyueTf = FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi);
        titleText.setTypeface(wenyueTf);
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        ImageLoader.loadImage(avatarView, userInfoBean.getAvatar() + YYImageUtils.getThumbnailPostfix(75));
    }

    public void setPushData(PKWinStreakPush streakPush) {
        if (streakPush == null) {
            return;
        }
        // As in StreakWinShareView.setPushData, the pushed count plus one is what gets shown and
        // used for styling.
        int count = (int) (streakPush.win_streak_count + 1L);
        CharSequence countString = StreakWinShareView.buildCountText(count + " " + ResourceUtils.getString(R.string.cJ), count, false);
        countText.setText(countString);
        // The title text and title background come from their own StreakWinIcons lookups, distinct
        // from the body background lookup.
        titleText.setText(StreakWinIcons.getStreakText(count));
        titleBackground.setBackgroundResource(StreakWinIcons.getStreakIconAlt2(count));
        bodyBackground.setBackgroundResource(StreakWinIcons.getStreakIconAlt1(count));
        avatarView.setVisibility(VISIBLE);
        avatarView.setBorderColor(ResourceUtils.getColor(StreakWinIcons.getStreakColor(count)));
    }

    public void setDefaultData(int count) {
        // In default mode the title text still follows the count, while both backgrounds are fixed
        // placeholders.
        titleText.setText(StreakWinIcons.getStreakText(count));
        titleBackground.setBackgroundResource(R.drawable.T);
        bodyBackground.setBackgroundResource(R.drawable.breakgame);
        // The tip string is styled in bold, as in StreakWinShareView.setDefaultData.
        CharSequence tips = StreakWinShareView.buildCountText(ResourceUtils.getString(R.string.cE), count, true);
        countText.setText(tips);
        // INVISIBLE keeps the avatar's space in the layout while hiding it.
        avatarView.setVisibility(INVISIBLE);
    }
}
