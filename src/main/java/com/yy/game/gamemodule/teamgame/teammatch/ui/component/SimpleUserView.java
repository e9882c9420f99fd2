/*
 * Row view for the user part of a match result, showing two integer values in bold DIN-style text.
 * Each constructor inflates the same layout and styles both text views, so every setter works
 * right after construction. setAvatar has an empty body here.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.FontUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame.UserItemView;

/**
 * <p>匹配结果的用户部分显示</p>
 */
public class SimpleUserView extends YYLinearLayout implements UserItemView {

    private TextView firstText;
    private TextView secondText;

    public SimpleUserView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ay, this, true);
        firstText = (TextView) findViewById(R.id.ic);
        secondText = (TextView) findViewById(R.id.hG);

        // The typeface is applied by code because it comes from FontUtils; fake bold draws it
        // heavier without needing a bold font file.
        firstText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
        firstText.getPaint().setFakeBoldText(true);
        secondText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
        secondText.getPaint().setFakeBoldText(true);
    }

    @Override
    public void setAvatar(String label, int index) {

    }

    @Override
    public void setFirstValue(int score) {
        // Concatenating with "" turns the int into its decimal text, e.g. 7 → "7".
        firstText.setText(score + "");
    }

    @Override
    public void setSecondValue(int score) {
        secondText.setText(score + "");
    }

    @Override
    public void setVisibility(int visibility) {
        // Returns early when the value matches the current visibility, so repeated calls with the
        // same value never reach the superclass.
        if (visibility == getVisibility()) {
            return;
        }
        super.setVisibility(visibility);
    }



}
