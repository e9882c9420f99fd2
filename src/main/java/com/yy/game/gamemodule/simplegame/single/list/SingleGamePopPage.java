/*
 * Builds a fixed-size pop-up panel by inflating its layout into itself, sizing it to 276 by 306 dp
 * and setting a drawable background. Clicks on the image and on the text reach the PopPageListener
 * as onImageClick and onTextClick. With no listener set, clicks do nothing.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.base.memoryrecycle.views.YYConstraintLayout;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.list.callback.PopPageListener;

/**
 * 弹窗
 */
public class SingleGamePopPage extends YYConstraintLayout implements View.OnClickListener {

    private YYImageView imageView;
    private YYTextView textView;
    private PopPageListener listener;

    public SingleGamePopPage(Context context, AttributeSet attrs) {
        // Passes a default style attribute of 0, so both constructors end in initView.
        this(context, attrs, 0);
    }

    public SingleGamePopPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化ui
     *
     * @param context 环境
     */
    public void initView(Context context) {
        // Inflated with this view as parent, so each call to initView adds another copy of the
        // children.
        inflate(context, R.layout.G, this);
        // These params hold only until a parent assigns its own, for example when the view is
        // added with other params.
        setLayoutParams(new ConstraintLayout.LayoutParams(ResolutionUtils.dip2Px(276f), ResolutionUtils.dip2Px(306f)));
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ar);

        // setBackground needs API 16; older versions load the same drawable by resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundResource(R.drawable.ar);
        }

        imageView = findViewById(R.id.fE);
        imageView.setOnClickListener(this);
        textView = findViewById(R.id.fF);
        textView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fE) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (id == R.id.fF) {
            if (listener != null) {
                listener.onTextClick();
            }
        }
    }
}
