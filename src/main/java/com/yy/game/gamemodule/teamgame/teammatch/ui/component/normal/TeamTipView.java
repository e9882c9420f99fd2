/*
 * Relative layout whose only content is one inflated layout resource. Every constructor inflates
 * it, so the view gets the same children whether it is built in code or from XML.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.component.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.game.R;

public class TeamTipView extends YYRelativeLayout {



        public TeamTipView(Context context) {
            super(context);
            initView(context);
        }

        public TeamTipView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public TeamTipView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // attachToRoot is true, so the inflated children are added straight into this layout.
            LayoutInflater.from(context).inflate(R.layout.aw, this,
                    true);
        }

}
