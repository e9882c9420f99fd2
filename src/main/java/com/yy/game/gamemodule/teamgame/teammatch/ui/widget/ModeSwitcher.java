/*
 * Animated text switcher whose two labels are created in code as bold white 15sp text. setText
 * goes to TextSwitcher, which fills the next label and swaps it in with the longgame in-animation
 * and thisgame out-animation.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.game.R;

public class ModeSwitcher extends TextSwitcher {

    private TextView[] textViews = new TextView[2];
    // 父类构造期间字段尚未初始化，此时为false
    private boolean useSuperText = true;

    public ModeSwitcher(Context context) {
        super(context);
        addTextViews();
        setAnimations();
    }

    public ModeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextViews();
        setAnimations();
    }

    private void setAnimations() {
        setInAnimation(getContext(), R.anim.longgame);
        setOutAnimation(getContext(), R.anim.thisgame);
    }

    private void addTextViews() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i] = createTextView();
            // TextSwitcher accepts at most two children, so exactly two are added, at indexes 0
            // and 1.
            addView(textViews[i], i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createTextView() {
        YYTextView textView = new YYTextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }

    @Override
    public void setText(CharSequence text) {
        // After construction the field is always true, so new text animates in. The else branch
        // runs only while the field still holds its default false, and it writes the current label
        // without animation.
        if (useSuperText) {
            super.setText(text);
        } else {
            // 创建TextView前，直接设置TextView文本内容
            setCurrentText(text);
        }
    }

}
