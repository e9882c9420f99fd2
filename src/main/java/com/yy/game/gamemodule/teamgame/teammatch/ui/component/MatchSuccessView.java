/*
 * Composite view that shows a styled title, a row of avatars for the matched users and a count
 * line. The layout is inflated once in the constructor. setData then fills the avatar row and
 * formats the count with the list size. The avatar top margin can be set from XML.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.FP;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.widget.IMatchSuccessView;
import com.yy.hiyo.game.base.widget.MatchSuccessAvatarView;

import java.util.List;

/**
 * <p>匹配中用户显示背景，用户头像列表，以及匹配中的文字</p>
 */
public class MatchSuccessView extends YYRelativeLayout implements IMatchSuccessView {

    private MatchSuccessAvatarView avatarView;
    private TextView titleText;
    private TextView countText;

    /**
     * Comes from the XML attribute with a 30 dp default; the one-argument constructor never sets
     * it, so it stays 0 there.
     */
    private int avatarTopMargin;

    public MatchSuccessView(Context context) {
        super(context);

        initView();
    }

    public MatchSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read before initView because initView applies avatarTopMargin to the avatar's layout
        // params.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.I);
        avatarTopMargin = ta.getDimensionPixelSize(R.styleable.I_J, ResolutionUtils.dip2Px(30));
        ta.recycle();

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.v, this);

        titleText = (TextView) findViewById(R.id.hW);
        FontUtils.setFontType(titleText, FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));

        avatarView = (MatchSuccessAvatarView) findViewById(R.id.il);
        RelativeLayout.LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        // The params object is changed in place during construction, before any layout pass, so
        // the margin applies on the first layout.
        params.topMargin = avatarTopMargin;

        countText = (TextView) findViewById(R.id.hg);
    }

    @Override
    public void setData(List<UserInfoKS> userInfoList) {
        // A null or empty list returns early and leaves the avatars and count from before
        // unchanged.
        if (FP.empty(userInfoList)) {
            return;
        }

        avatarView.setData(userInfoList);
        // The list size fills the format argument of the count string; three users format it with
        // 3.
        countText.setText(ResourceUtils.getString(R.string.at, userInfoList.size()));
    }

    public void setStringData(List<String> stringList) {

    }
}
