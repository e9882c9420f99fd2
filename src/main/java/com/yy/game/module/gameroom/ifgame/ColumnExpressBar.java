/*
 * Builds a vertical emoji bar with one clickable image per entry of GameEmojis.DRAWABLES. The
 * layout is created on the first createView call and cached in the inherited container, so later
 * calls return the same view. Each image carries an EmojiBean whose id is its index, and a tap
 * hands that bean to the listener.
 */
package com.yy.game.module.gameroom.ifgame;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ColumnExpressBar extends BaseExpressBar {
    private static final String TAG = "HorExpressionBar";

    public ColumnExpressBar(EmojiClickListener listener) {
        super(listener);
    }

    /**
     * Holds every image added by createView, in drawable order; it is filled only while the
     * container is first built.
     */
    private List<RecycleImageView> imageViews = new ArrayList<>(4);

    @NotNull
    @Override
    public View createView(Context context) {
        // Builds only once, so the Context of later calls is ignored and the first view is
        // returned.
        if (container == null) {
            container = new YYLinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < com.yy.game.bean.GameEmojis.DRAWABLES.size(); i ++) {
                RecycleImageView imageView = new RecycleImageView(context);
                // Each image is a square the size of the casegame dimension, with a bottom gap of
                // bytegame before the next one.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.casegame), ResourceUtils.getDimen(R.dimen.casegame));
                lp.setMargins(0, 0, 0, ResourceUtils.getDimen(R.dimen.bytegame));
                // The last image gets no gap, so the column ends flush; with four drawables, only
                // index 3 equals size() - 1.
                if (com.yy.game.bean.GameEmojis.DRAWABLES.indexOf(com.yy.game.bean.GameEmojis.DRAWABLES.get(i))
                        == (com.yy.game.bean.GameEmojis.DRAWABLES.size() - 1)) {
                    lp.setMargins(0,0,0,0);
                }
                imageView.setLayoutParams(lp);
                // State list animators exist only from API 21, so older devices add the image
                // without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setStateListAnimator(ResourceUtils
                            .getStateListAnimator(R.animator.dogame));
                }
                // The bean's id is the loop index, so the listener can tell which drawable was
                // tapped from its position.
                EmojiBean bean = EmojiBean.newBuilder().id(i).build();
                imageView.setTag(bean);
                MLog.info(TAG, bean.getId() + ", " + i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmojiClick((EmojiBean) v.getTag());
                        }
                    }
                });
                imageViews.add(imageView);
                ImageLoader.loadImage(imageView, com.yy.game.bean.GameEmojis.DRAWABLES.get(i));
                container.addView(imageView);
            }
        }
        return container;
    }
}
