/*
 * Shrinks pager pages the further they are from the centre, and anchors each page on the edge that
 * faces the centred page.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list.costom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SameScreenPageTransformer implements ViewPager.PageTransformer {
    public void transformPage(View view, float position) {
        // position:当前el的位置。center:0
        float scaleFactor;
        if (position < 0) {  // [-1,0] -> [0.8,1.0] 左边
            scaleFactor = position * 0.19999999f + 1.0f;
        } else { // [0,1] -> [1.0,0.8] 右边
            scaleFactor = -0.19999999f * position + 1.0f;
        }
        // Pages on the left shrink toward their right edge and pages on the right toward their
        // left edge, so the gap beside the centred page stays tight.
        if (position < 0) {
            view.setPivotX(view.getWidth());
        } else {
            view.setPivotX(0);
        }
        // Position is not clamped, so a page two slots away gets about 0.6.
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
