/*
 * Builds the barrage phrase panel from two parts. One is a small arrow indicator on one side. The
 * other is a white rounded Flexbox of colored, wrapping phrase chips, followed by a full-width
 * "more" button. setItems rebuilds all chips, coloring each by cycling the color array and tagging
 * it with that color. A tap then reports the chip's text and color through
 * OnBarrageItemClickListener. The controller reads the indicator's center and height, and may move
 * it via setIndicatorTop, to line the panel up with an anchor.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

import java.util.List;

public class BarragePanelView extends YYRelativeLayout implements View.OnClickListener {

    private ImageView indicatorView;
    private FlexboxLayout flexLayout;
    /**
     * Top offset of the indicator inside the panel; changed by setIndicatorTop and read by
     * getIndicatorCenter.
     */
    private int indicatorTop = ResolutionUtils.dip2Px(20);
    private int indicatorHeight = ResolutionUtils.dip2Px(12);
    /**
     * Chip colors; addItem indexes this array cyclically.
     */
    private int[] colors = ResourceUtils.getIntArray(R.array.dogame);
    private OnBarrageItemClickListener listener;

    public BarragePanelView(Context context) {
        this(context, null);
    }

    public BarragePanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarragePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicator();
    }

    private void initIndicator() {
        indicatorView = new YYImageView(getContext());
        indicatorView.setImageResource(R.drawable.l);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ResolutionUtils.dip2Px(10), indicatorHeight);
        // In left-to-right layouts the indicator sits on the right edge. In right-to-left layouts
        // it moves to the left edge, and the Y rotation mirrors it so it still points outward.
        if (LanguageUtils.isLtr()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            indicatorView.setRotationY(-180);
        }
        lp.topMargin = indicatorTop;
        addView(indicatorView, lp);

        initFlexLayout();
        // Being clickable, the panel consumes taps on its own area, so they do not reach a
        // clickable parent behind it.
        setClickable(true);
    }

    /**
     * 获取指示点的中心位置
     */
    public int getIndicatorCenter() {
        // With the defaults of 20dp and 12dp this gives 26dp from the panel top.
        return indicatorTop + indicatorHeight / 2;
    }

    /**
     * 获取指示点的高度
     */
    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * 设置指示点的顶部偏移
     */
    public void setIndicatorTop(int top) {
        // Both the layout margin and the field are updated, so the drawn position and
        // getIndicatorCenter stay in step.
        RelativeLayout.LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        params.topMargin = top;
        indicatorView.setLayoutParams(params);
        indicatorTop = top;
    }

    private void initFlexLayout() {
        flexLayout = new FlexboxLayout(getContext());
        // WRAP makes chips flow onto a new line when a row is full.
        flexLayout.setFlexWrap(FlexWrap.WRAP);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setCornerRadius(ResolutionUtils.dip2Px(5));
        setBackgroundCompat(flexLayout, background);

        int padding = ResolutionUtils.dip2Px(5.5f);
        flexLayout.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp side margins inset the flex box from the edges, where the 10dp-wide indicator is
        // aligned.
        lp.leftMargin = ResolutionUtils.dip2Px(8);
        lp.rightMargin = ResolutionUtils.dip2Px(8);
        addView(flexLayout, lp);
    }

    private void addMoreButton() {
        TextView moreTextView = new YYTextView(getContext());
        moreTextView.setText(R.string.bx);
        moreTextView.setGravity(Gravity.CENTER_VERTICAL);
        moreTextView.setTextColor(0xFFA8A8A8);
        moreTextView.setTextSize(12);
        int sidePadding = ResolutionUtils.dip2Px(16);
        moreTextView.setPadding(sidePadding, 0, sidePadding, 0);

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(0xFFE5E5E5);
        bg.setCornerRadius(ResolutionUtils.dip2Px(3));
        bg.setStroke(ResolutionUtils.dip2Px(0.5f), 0xFFDCDCDC);
        setBackgroundCompat(moreTextView, bg);
        moreTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });

        // MATCH_PARENT width puts the more button on its own full row after the chips.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResolutionUtils.dip2Px(30));
        int margin = ResolutionUtils.dip2Px(2.5f);
        lp.setMargins(margin, margin, margin, margin);
        // The button has its own click listener, so the panel's onClick never handles it.
        flexLayout.addView(moreTextView, lp);
    }

    /**
     * 设置弹幕项
     */
    public void setItems(List<String> items) {
        // Removes old chips and the old more button so repeated calls don't duplicate them. The
        // more button is always re-added last, even for a null or empty list.
        flexLayout.removeAllViews();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                addItem(i, items.get(i));
            }
        }
        addMoreButton();
    }

    /**
     * 添加弹幕项
     *
     * @param position item在列表的位置
     * @param text     内容
     */
    private void addItem(int position, String text) {
        // Only non-negative positions are used, since the position indexes the color array.
        if (position < 0) {
            return;
        }
        TextView textView = new YYTextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        int sidePadding = ResolutionUtils.dip2Px(8);
        textView.setPadding(sidePadding, 0, sidePadding, 0);

        // Colors repeat in order: with 5 colors, position 7 gets colors[2].
        int color = colors[position % colors.length];
        setBackgroundCompat(textView, createItemBackground(color));
        // The tag carries the chip color to onClick.
        textView.setTag(color);

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResolutionUtils.dip2Px(28));
        // Flex grow lets the chips in a row stretch to fill the leftover width.
        lp.setFlexGrow(1);
        int margin = ResolutionUtils.dip2Px(2.5f);
        lp.setMargins(margin, margin, margin, margin);
        flexLayout.addView(textView, lp);
        textView.setOnClickListener(this);
    }

    private Drawable createItemBackground(int baseColor) {
        StateListDrawable background = new StateListDrawable();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ResolutionUtils.dip2Px(3));
        // Keeps the RGB part and replaces the alpha with 0xB2, so 0xFFFFC102 becomes 0xB2FFC102, a
        // partly transparent pressed shade.
        int pressColor = (baseColor & 0x00FFFFFF) | 0xB2000000;
        drawable.setColor(pressColor);
        // The pressed state is added before the empty state set, because a StateListDrawable uses
        // the first matching entry and an empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, drawable);

        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ResolutionUtils.dip2Px(3));
        drawable.setColor(baseColor);
        background.addState(new int[]{}, drawable);
        return background;
    }

    public void setListener(OnBarrageItemClickListener listener) {
        this.listener = listener;
    }

    private void setBackgroundCompat(View view, Drawable backgroundDrawable) {
        // View.setBackground exists from API 16 (Jelly Bean); older versions use
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(backgroundDrawable);
        } else {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            String text = (textView.getText().toString());
            // Chips carry an Integer tag; if none is present the default yellow is used.
            Integer color = (Integer) textView.getTag();
            if (color == null) {
                color = 0xFFFFC102;
            }
            if (listener != null) {
                listener.onItemClick(text, color);
            }
        }
    }

    public interface OnBarrageItemClickListener {
        void onItemClick(String text, int color);

        void onMoreClick();
    }
}
