// Stand-in for the host app's game tag (com.yy.hiyo.game.base.widget): a small label on a game
// card, text on a coloured ground or a picture loaded from a URL.
package com.yy.hiyo.game.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.base.imageloader.ImageLoader;

public class GameTagView extends TextView {
    public GameTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void setContentBgColor(int color) {
        if (getBackground() != null) {
            getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Shows the picture at the URL as the tag. */
    public void setBgUrl(String url) {
        ImageLoader.loadImage(new ImageView(getContext()) {
            @Override
            public void setImageBitmap(Bitmap bitmap) {
                GameTagView.this.setBackground(new BitmapDrawable(GameTagView.this.getResources(), bitmap));
            }
        }, url);
    }
}
