/*
 * Builds a top bar with only two image buttons, back at the start side and menu at the end side,
 * inside one relative layout. The layout is created on the first buildView(Context) call and
 * reused after that. Clicks go to the inherited clickListener, and the visibility and activated
 * setters act on the two buttons. The user-binding and ready hooks do nothing, and the wave and
 * head-frame hooks act only on leftInfo and rightInfo, which this class leaves null.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.MikeDeviceFilterUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class BackMenuTopBar extends TwoUserTopBar {
    private YYImageView backButton;
    private YYImageView menuButton;
    /**
     * leftInfo and rightInfo are private and never assigned here, so they stay null and the null
     * checks below skip every wave and head-frame call.
     */
    private BaseInfoView leftInfo;
    private BaseInfoView rightInfo;
    private RelativeLayout rootLayout;
    /**
     * Only hands the listener to the superclass; the click handlers below use the inherited
     * clickListener field.
     */
    public BackMenuTopBar(TopBarClickListener game) {
        super(game);
    }

    @Override
    public View buildView(Context context) {
        // Built once, and later calls return the cached layout. Unlike LandscapeFloatTopBar, no LTR direction
        // is forced; start/end rules plus left/right fallbacks place the buttons on older APIs.
        if (rootLayout == null) {
            rootLayout = new YYRelativeLayout(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
            rootLayout.setLayoutParams(lp);

            int w_h = ResourceUtils.getDimen(R.dimen.chargame);
            int backButtonShrink = ResolutionUtils.dip2Px(5f);
            int margin = ResourceUtils.getDimen(R.dimen.forgame);

            // The back button is square and 5 dp smaller than the menu button's w_h. For example,
            // if w_h were 48 px and dip2Px(5f) gave 10 px, it would be 38 by 38 px.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w_h - backButtonShrink, w_h - backButtonShrink);
            backButton = new YYImageView(context);
            backButton.setId(R.id.gt);
            backButton.setContentDescription("back");
            // setMarginStart and ALIGN_PARENT_START exist only from API 17, hence the guards. The
            // unconditional ALIGN_PARENT_LEFT rule below keeps the button at the left on older
            // devices, but with no margin there.
            if(android.os.Build.VERSION.SDK_INT >= 17){
                lp1.setMarginStart(margin);
            }
            lp1.addRule(RelativeLayout.CENTER_VERTICAL);
            if(android.os.Build.VERSION.SDK_INT >= 17){
                lp1.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.Q));
            backButton.setLayoutParams(lp1);
            rootLayout.addView(backButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike LandscapeFloatTopBar, this calls the host without a null check.
                    clickListener.onBackClick();
                }
            });
            int menu_margin = ResourceUtils.getDimen(R.dimen.longgame);
            menuButton = new YYImageView(context);
            menuButton.setId(R.id.gu);
            RelativeLayout.LayoutParams right_menuBtn_lp = new RelativeLayout.LayoutParams(w_h,w_h);
            // Mirrors the back button: end margin and ALIGN_PARENT_END only on API 17+,
            // ALIGN_PARENT_RIGHT always, so before API 17 the menu sits flush right with no
            // margin.
            if(android.os.Build.VERSION.SDK_INT >= 17){
                right_menuBtn_lp.setMarginEnd(menu_margin);
            }
            right_menuBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if(android.os.Build.VERSION.SDK_INT >= 17){
                right_menuBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            right_menuBtn_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            menuButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.importgame));
            menuButton.setLayoutParams(right_menuBtn_lp);
            rootLayout.addView(menuButton);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same delay filter and selected-state reset as the menu in LandscapeFloatTopBar.
                    if (MikeDeviceFilterUtils.needClickDelay())
                        return;
                    clickListener.onMenuClick();
                    if(view.isSelected()){
                        view.setSelected(false);
                    }
                }
            });
        }

        return rootLayout;
    }

    @Override
    public void bindLeftUser(UserInfoKS info) {
    }

    @Override
    public void bindRightUser(UserInfoKS info) {
    }

    @Override
    public void setMenuActivated(boolean selected) {
        // menuButton is not null-checked; calling this before buildView(Context) throws.
        menuButton.setActivated(selected);
    }

    @Override
    public void setLeftWave(boolean straight) {
        // With leftInfo null in this class this is a no-op; otherwise true starts the wave and
        // false stops it.
        if(leftInfo != null){
            if(straight){
                leftInfo.startWave();
            }else
                leftInfo.stopWave();

        }
    }

    @Override
    public void setRightWave(boolean straight) {
        if(rightInfo != null)
            if(straight){
                rightInfo.startWave();
            }else
                rightInfo.stopWave();
    }

    /**
     * Ready state is not tracked here, so setRightWave() depends only on straight.
     */
    @Override
    public void setReady(long uid,boolean isReady) {

    }

    @Override
    public void showBackButton(boolean show) {
        // The guard makes a call before buildView(Context) harmless, but it is then lost, because
        // buildView does not read any stored visibility.
        if(backButton == null){
            return;
        }
        if(show){
            backButton.setVisibility(View.VISIBLE);
        }else{
            // GONE frees the button's space; no sibling here is anchored to it, so nothing else
            // moves.
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMenuButton(boolean VISIBLE) {
        if(menuButton == null){
            return;
        }
        if(VISIBLE){
            menuButton.setVisibility(View.VISIBLE);
        }else{
            menuButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRightHeadFrame(String url) {
        // url is passed on as given; with rightInfo null here nothing happens.
        if(rightInfo != null){
            rightInfo.setHeadFrame(url);
        }
    }

    @Override
    public void setLeftHeadFrame(String url) {
        if(leftInfo != null){
            leftInfo.setHeadFrame(url);
        }
    }

}
