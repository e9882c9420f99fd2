/*
 * Builds a bare four-seat top bar in code with only a back button and a menu (import) button in
 * one RelativeLayout, reporting their clicks to the TopBarClickListener held in controller. Every
 * seat setter and seat highlight setter has an empty body, so a controller driving four seats can
 * use this bar while showing no users. createView builds the views once and the other methods use
 * its cached children.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.MikeDeviceFilterUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class PlainTopBar extends FourSeatTopBar {
    private RelativeLayout rootLayout;
    private YYImageView backButton;
    private YYImageView importButton;

    public PlainTopBar(TopBarClickListener controller) {
        super(controller);
    }


    @Override
    public View createView(Context context){
        // Built only on the first call; later calls return the cached root and ignore the context
        // passed in.
        if (rootLayout == null){
            rootLayout = new YYRelativeLayout(context);
            RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The root wraps its content and sits below a top margin read from a dimension
            // resource.
            lyParams.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
            rootLayout.setLayoutParams(lyParams);

            int buttonWidth = ResourceUtils.getDimen(R.dimen.chargame);
            int backButtonMarginLeft = ResourceUtils.getDimen(R.dimen.forgame);
            // Both buttons are full buttonWidth squares here; no 5 dp reduction is applied to the
            // back button.
            RelativeLayout.LayoutParams backIvLP = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
            backButton = new YYImageView(context);
            backButton.setId(R.id.gt);
            backButton.setContentDescription("back");
            // The margin is on the left only and no horizontal rule is added, so RelativeLayout
            // puts the button at its left edge; this bar has no right-to-left handling.
            backIvLP.setMargins(backButtonMarginLeft,0,0,0);
            backIvLP.addRule(RelativeLayout.CENTER_VERTICAL);
            backButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.Q));
            backButton.setLayoutParams(backIvLP);
            rootLayout.addView(backButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onBackClick();
                }
            });

            int importButtonMarginRight = ResourceUtils.getDimen(R.dimen.longgame);
            importButton = new YYImageView(context);
            importButton.setId(R.id.gu);
            RelativeLayout.LayoutParams importIvLp = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
            importIvLp.setMargins(0,0,importButtonMarginRight,0);
            // Anchored with the absolute ALIGN_PARENT_RIGHT rule only; no start or end rule is
            // added.
            importIvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            importIvLp.addRule(RelativeLayout.CENTER_VERTICAL);
            importButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.importgame));
            importButton.setLayoutParams(importIvLp);
            rootLayout.addView(importButton);
            importButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When needClickDelay() returns true the click is dropped before it reaches
                    // the listener.
                    if (MikeDeviceFilterUtils.needClickDelay()) {
                        return;
                    }
                    controller.onMenuClick();
                    // Runs after onMenuClick, leaving the button unselected after each forwarded
                    // click.
                    if (v.isSelected()) {
                        v.setSelected(false);
                    }
                }
            });
        }
        return rootLayout;
    }

    @Override
    public void setActivated(boolean state) {
        // No null check, unlike the visibility setters: createView must have run first.
        importButton.setActivated(state);
    }

    @Override
    public void setBackVisible(boolean visible) {
        if (backButton == null) {
            return;
        }
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setImportVisible(boolean visible) {
        if (importButton == null) {
            return;
        }
        if (visible) {
            importButton.setVisibility(View.VISIBLE);
        } else {
            importButton.setVisibility(View.GONE);
        }
    }

    /**
     * This bar has no seat views, so the user is ignored; the same holds for the other seat
     * setters below.
     */
    @Override
    public void setUser1(UserInfoKS user1) {

    }

    @Override
    public void setUser2(UserInfoKS user2) {

    }

    @Override
    public void setUser3(UserInfoKS user3) {

    }

    @Override
    public void setUser4(UserInfoKS user4) {

    }

    /**
     * Ignored as well: there is no seat whose mic indicator could change.
     */
    @Override
    public void setUser1Highlight(boolean state) {

    }

    @Override
    public void setUser2Highlight(boolean state) {

    }

    @Override
    public void setUser3Highlight(boolean state) {

    }

    @Override
    public void setUser4Highlight(boolean state) {

    }
}
