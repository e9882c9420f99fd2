/*
 * Builds a horizontal emoji bar with one clickable image per entry of GameEmojis.DRAWABLES, like
 * ColumnExpressBar but in a row and aware of right-to-left languages. The layout is built on the
 * first createView call and kept in barLayout, so later calls return the same view. Each image
 * carries an EmojiBean whose id is its index, and a tap passes that bean to the listener.
 */
package com.yy.game.module.gameroom.ifgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;

import org.jetbrains.annotations.NotNull;

public class RowExpressBar extends BaseExpressBar {
    private static final String TAG = "VerExpressionBar";

    /**
     * Its own cached root, used instead of the inherited container, which stays null in this
     * class.
     */
    private LinearLayout barLayout;

    public RowExpressBar(EmojiClickListener listener) {
        super(listener);
    }

    @NotNull
    @SuppressLint("LoopUsage")
    @Override
    public View createView(Context context) {
        // Built once; later calls ignore their Context and return the first layout.
        if (barLayout == null) {
            barLayout = new YYLinearLayout(context);
            barLayout.setOrientation(LinearLayout.HORIZONTAL);
            barLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < com.yy.game.bean.GameEmojis.DRAWABLES.size(); i++) {
                RecycleImageView imageView = new RecycleImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.casegame),
                        ResourceUtils.getDimen(R.dimen.casegame));
                // The gap goes on the side facing the next image: on the left in right-to-left
                // layouts and on the right otherwise.
                if (LanguageUtils.isRtl()) {
                    lp.setMargins(ResourceUtils.getDimen(R.dimen.bytegame), 0, 0, 0);
                } else {
                    lp.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.bytegame), 0);
                }
                // The last image has its gap cleared so the row ends flush; with four drawables,
                // only index 3 matches.
                if (com.yy.game.bean.GameEmojis.DRAWABLES.indexOf(com.yy.game.bean.GameEmojis.DRAWABLES.get(i))
                        == (com.yy.game.bean.GameEmojis.DRAWABLES.size() - 1)) {
                    lp.setMargins(0, 0, 0, 0);
                }
                imageView.setLayoutParams(lp);
                EmojiBean bean = EmojiBean.newBuilder().id(i).build();
                imageView.setTag(bean);
                MLog.info(TAG, bean.getId() + ", " + i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A missing animator resource is logged, and the image is still added, just
                    // without the animator.
                    try {
                        imageView.setStateListAnimator(ResourceUtils
                                .getStateListAnimator(R.animator.dogame));
                    } catch (Resources.NotFoundException e) {
                        MLog.error(TAG, e);
                    }
                }
                // The tap reads the bean back from the view's tag, so each image reports its own
                // index.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmojiClick((EmojiBean) v.getTag());
                        }
                    }
                });
                ImageLoader.loadImage(imageView, com.yy.game.bean.GameEmojis.DRAWABLES.get(i));
                barLayout.addView(imageView);
            }
        }
        return barLayout;
    }
}
