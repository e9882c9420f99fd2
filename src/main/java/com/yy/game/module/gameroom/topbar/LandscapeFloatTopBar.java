/*
 * Builds a landscape top bar holding a back button on the left, a center image, the left player's
 * info view next to the back button, a menu button on the right, and the right player's info view
 * next to the menu. The relative layout is created on the first buildView(Context) call and
 * returned unchanged after that. setReady(long, boolean) records each side's ready flag and sets
 * that side's mic state. setRightWave(boolean) reads both flags, so the right wave starts only
 * once both players are ready. The bind methods and setMenuActivated need the views to exist
 * already, while the other setters check for null.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.MikeDeviceFilterUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class LandscapeFloatTopBar extends TwoUserTopBar {
    private YYImageView backButton;
    private YYImageView menuButton;
    private BaseInfoView leftInfo;
    private BaseInfoView rightInfo;
    private RelativeLayout rootLayout;
    private YYImageView centerImage;
    /**
     * Kept in addition to the superclass copy because both info views are constructed with it.
     */
    private TopBarClickListener game;
    /**
     * selfReady and opponentReady start false and change only in setReady(long, boolean);
     * setRightWave(boolean) needs both to be true.
     */
    private boolean selfReady = false;
    private boolean opponentReady = false;

    public LandscapeFloatTopBar(TopBarClickListener game) {
        super(game);
        this.game = game;
    }

    @Override
    public View buildView(Context context) {
        if (rootLayout == null) {
            rootLayout = new YYRelativeLayout(context);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setLayoutDirection needs API 17, hence the guard; only the root's own layout params
            // get LTR, and the children are placed with left/right margins and rules.
            if (Build.VERSION.SDK_INT >= 17) {
                rootLayoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            rootLayoutParams.setMargins(0, ResourceUtils.getDimen(R.dimen.classgame), 0, 0);
            rootLayout.setLayoutParams(rootLayoutParams);

            int bt_w_h = ResourceUtils.getDimen(R.dimen.chargame);
            int margin = ResourceUtils.getDimen(R.dimen.forgame);
            int backButtonShrink = ResolutionUtils.dip2Px(5f);
            // Square and 5 dp smaller than the menu button's bt_w_h. For example, if bt_w_h were
            // 48 px and dip2Px(5f) gave 10 px, the back button would be 38 by 38 px.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(bt_w_h - backButtonShrink, bt_w_h - backButtonShrink);
            backButton = new YYImageView(context);
            backButton.setId(R.id.gt);
            backButton.setContentDescription("back");
            // Only a left margin and no alignment rule, so unlike the menu button and both info
            // views the back button is not vertically centered.
            lp1.setMargins(margin, 0, 0, 0);
            backButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.Q));
            backButton.setLayoutParams(lp1);
            rootLayout.addView(backButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onBackClick();
                    }
                }
            });

            centerImage = new YYImageView(context);
            centerImage.setId(R.id.M);
            RelativeLayout.LayoutParams centerImage_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            centerImage_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.d));
            centerImage.setLayoutParams(centerImage_lp);
            rootLayout.addView(centerImage);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            leftInfo = new LeftUserInfoView(context, game);

            // Both info views cap the nickname width at 115 dp, converted to pixels.
            leftInfo.setNickMaxWidth(ResolutionUtils.dip2Px(115f));

            // Anchors to the back button through the id set earlier; without setId, getId() would
            // return View.NO_ID and the rule would have nothing to anchor to.
            lp2.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
            lp2.addRule(RelativeLayout.CENTER_VERTICAL);
            lp2.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.elsegame), 0);
            leftInfo.setLayoutParams(lp2);
            rootLayout.addView(leftInfo);

            int menu_margin = ResourceUtils.getDimen(R.dimen.longgame);
            menuButton = new YYImageView(context);
            menuButton.setId(R.id.gu);
            RelativeLayout.LayoutParams left_menuBtn_lp = new RelativeLayout.LayoutParams(bt_w_h, bt_w_h);
            left_menuBtn_lp.setMargins(0, 0, menu_margin, 0);
            // ALIGN_PARENT_RIGHT is always added and ALIGN_PARENT_END only on API 17+; the right
            // margin comes from setMargins, so it applies on every API level.
            left_menuBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (Build.VERSION.SDK_INT >= 17) {
                left_menuBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            left_menuBtn_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            menuButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.importgame));
            menuButton.setLayoutParams(left_menuBtn_lp);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MikeDeviceFilterUtils.needClickDelay())
                        return;
                    clickListener.onMenuClick();
                    if (view.isSelected()) {
                        view.setSelected(false);
                    }
                }
            });
            rootLayout.addView(menuButton);

            RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightInfo = new RightUserInfoView(context, game);

            rightInfo.setNickMaxWidth(ResolutionUtils.dip2Px(115f));

            rightLayoutParams.setMargins(ResourceUtils.getDimen(R.dimen.elsegame), 0, 0, 0);
            // LEFT_OF on every API, plus START_OF on API 17+, keeps the right info view beside the
            // menu button; the left margin gives it space on its other side.
            rightLayoutParams.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
            if (Build.VERSION.SDK_INT >= 17) {
                rightLayoutParams.addRule(RelativeLayout.START_OF, menuButton.getId());
            }
            rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightInfo.setLayoutParams(rightLayoutParams);
            rootLayout.addView(rightInfo);
        }
        return rootLayout;
    }


    @Override
    public void bindLeftUser(UserInfoKS info) {
        // leftInfo is not null-checked, so this throws before buildView(Context). bindUserInfo
        // also receives null, but a null info installs no listener, so any earlier listener stays
        // in place.
        leftInfo.bindUserInfo(info);
        if (null == info) {
            return;
        }
        // The uid is copied into a final local so the listener keeps the value from this bind; a
        // later non-null bind replaces the listener.
        final long uid = info.uid;
        leftInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onUserClick(uid);
            }
        });
    }

    @Override
    public void bindRightUser(UserInfoKS info) {
        // Same steps as bindLeftUser, applied to the right view.
        rightInfo.bindUserInfo(info);
        if (null == info) {
            return;
        }
        final long uid = info.uid;
        rightInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onUserClick(uid);
            }
        });
    }

    @Override
    public void setMenuActivated(boolean selected) {
        // menuButton is dereferenced without a check, so this must follow buildView(Context).
        menuButton.setActivated(selected);
    }

    @Override
    public void setLeftWave(boolean straight) {
        if (leftInfo != null) {
            // Unlike setRightWave, the left side ignores both ready flags.
            if (straight) {
                leftInfo.startWave();
            } else {
                leftInfo.stopWave();
            }

        }
    }

    /**
     * The right view is switched on only when straight is true and both ready flags are set, so a
     * call that arrives before both setReady(long, boolean) updates falls through to
     * rightInfo.stopWave().
     */
    @Override
    public void setRightWave(boolean straight) {
        if (rightInfo != null) {
            // the right side only switches on once both players are ready
            if (straight && opponentReady && selfReady) {
                // Example: setReady(self, true) then setRightWave(true) stops the wave.
                // setReady(opponent, true) alone does not start it, because setReady never calls a
                // wave method; the next setRightWave(true) does.
                rightInfo.startWave();
            } else {
                rightInfo.stopWave();
            }

        }
    }

    /**
     * Updates one side's ready state: the current account's uid drives the left view and
     * selfReady, any other uid drives the right view and opponentReady. The flag is stored before
     * the null check, so a call made before buildView(Context) still counts toward setRightWave().
     */
    @Override
    public void setReady(long uid, boolean isReady) {
        // Example: with account uid 100, setReady(100, true) sets selfReady and turns the left mic
        // on, while setReady(200, false) clears opponentReady and turns the right mic off.
        if (uid == AccountUtil.getUid()) {
            selfReady = isReady;
            if (leftInfo == null)
                return;
            if (isReady) {
                leftInfo.setMicOn();
            } else {
                leftInfo.setMicOff();
            }
        } else {
            opponentReady = isReady;
            if (rightInfo == null)
                return;
            if (isReady) {
                rightInfo.setMicOn();
            } else {
                rightInfo.setMicOff();
            }
        }

    }

    @Override
    public void showBackButton(boolean show) {
        // A call before buildView(Context) is dropped, because buildView does not read any stored
        // visibility.
        if (backButton == null) {
            return;
        }
        if (show) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the button's space in the layout, and leftInfo is anchored to this button
            // with RIGHT_OF.
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMenuButton(boolean VISIBLE) {
        if (menuButton == null) {
            return;
        }
        if (VISIBLE) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRightHeadFrame(String url) {
        // url is passed on as given and is ignored before buildView(Context) creates rightInfo.
        if (rightInfo != null) {
            rightInfo.setHeadFrame(url);
        }
    }

    @Override
    public void setLeftHeadFrame(String url) {
        if (leftInfo != null) {
            leftInfo.setHeadFrame(url);
        }
    }
}
