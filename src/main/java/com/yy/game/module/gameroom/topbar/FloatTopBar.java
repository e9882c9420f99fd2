/*
 * Builds a two-seat floating top bar in code: a back button, a left seat, a centered image, a menu
 * (import) button and a right seat inside one RelativeLayout, with margins and anchors mirrored
 * for right-to-left languages. createView builds the tree once and the other methods act on its
 * cached children. setHighlight sends the current account's uid to the left seat and any other uid
 * to the right, recording each side's mic state in selfFlag and otherFlag; setRightHighlight reads
 * both flags, so the right seat only animates once setHighlight has reported both sides as on.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.MikeDeviceFilterUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;

public class FloatTopBar extends BaseUserTopBar {
    private RelativeLayout rootLayout;
    private YYImageView backButton;
    private YYImageView importButton;
    private YYImageView centerImage;

    private BaseInfoView leftUserView;
    private BaseInfoView rightUserView;

    /**
     * Both start false, so the right seat cannot wave until setHighlight has set each of them to
     * true.
     */
    private boolean selfFlag = false;
    private boolean otherFlag = false;
    private TopBarClickListener userController;


    public FloatTopBar(TopBarClickListener controller) {
        super(controller);
    }

    @Override
    public View createView(Context context) {
        // Built only on the first call; later calls return the cached root and ignore the context
        // passed in.
        if (rootLayout == null) {
            rootLayout = new YYRelativeLayout(context);
            RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The root wraps its content and sits below a top margin read from a dimension
            // resource.
            lyParams.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
            RelativeLayout.LayoutParams lyParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(lyParams);

            int buttonWidth = ResourceUtils.getDimen(R.dimen.chargame);
            int backButtonMarginLeft = ResourceUtils.getDimen(R.dimen.forgame);
            int offset = ResolutionUtils.dip2Px(5);
            // The back button is a square 5 dp smaller than buttonWidth: with buttonWidth 48 px on
            // a screen where 5 dp is 10 px it is 38 px a side, while the menu button keeps the
            // full 48 px.
            RelativeLayout.LayoutParams backIvLP = new RelativeLayout.LayoutParams(buttonWidth - offset, buttonWidth - offset);
            backButton = new YYImageView(context);
            backButton.setId(R.id.gt);
            backButton.setContentDescription("back");
            // For right-to-left languages the margin moves from the left side to the right side of
            // the button.
            if (LanguageUtils.isRtl()) {
                backIvLP.setMargins(0, 0, backButtonMarginLeft, 0);
            } else {
                backIvLP.setMargins(backButtonMarginLeft, 0, 0, 0);
            }
            backIvLP.addRule(RelativeLayout.CENTER_VERTICAL);
            // ALIGN_PARENT_START exists only from API 17; ALIGN_PARENT_LEFT is added on every
            // version as well.
            if (Build.VERSION.SDK_INT >= 17) {
                backIvLP.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
            backIvLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.Q));
            backButton.setLayoutParams(backIvLP);
            rootLayout.addView(backButton);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onBackClick();
                }
            });

            //左侧用户view
            int leftUserMarginLeft = ResourceUtils.getDimen(R.dimen.gotogame);
            RelativeLayout.LayoutParams leftUserLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftUserView = new LeftUserInfoView(context, userController);

            // The menu button is created and given its id here, ahead of its place in the layout,
            // because the left seat's right-to-left rule reads importButton.getId() just below; a
            // view whose id is not yet set would report View.NO_ID.
            importButton = new YYImageView(context);
            importButton.setId(R.id.gu);

            // Right-to-left puts the left seat to the right of the menu button; otherwise it sits
            // to the right of the back button.
            if (LanguageUtils.isRtl()) {
                leftUserLP.addRule(RelativeLayout.RIGHT_OF, importButton.getId());
            } else {
                leftUserLP.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
            }
            leftUserLP.addRule(RelativeLayout.CENTER_VERTICAL);

            leftUserLP.setMargins(leftUserMarginLeft, 0, 0, 0);
            leftUserView.setLayoutParams(leftUserLP);
            rootLayout.addView(leftUserView);

            //中间图片
            centerImage = new YYImageView(context);
            centerImage.setId(R.id.M);
            RelativeLayout.LayoutParams centerImageLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerImageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.d));
            centerImage.setLayoutParams(centerImageLp);
            rootLayout.addView(centerImage);

            int importButtonMarginRight = ResourceUtils.getDimen(R.dimen.longgame);
            RelativeLayout.LayoutParams importIvLp = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);

            // Mirrors the back button: the gap goes on the left side for right-to-left languages
            // and on the right side otherwise.
            if (LanguageUtils.isRtl()) {
                importIvLp.setMargins(importButtonMarginRight, 0, 0, 0);
            } else {
                importIvLp.setMargins(0, 0, importButtonMarginRight, 0);
            }
            // ALIGN_PARENT_END from API 17, plus ALIGN_PARENT_RIGHT on every version.
            if (Build.VERSION.SDK_INT >= 17) {
                importIvLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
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
                    if (v.isSelected()) {
                        v.setSelected(false);
                    }
                }
            });


            //右侧用户view
            int rightUserViewMarginRight = ResourceUtils.getDimen(R.dimen.thisgame);
            RelativeLayout.LayoutParams rightUserLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightUserView = new RightUserInfoView(context, userController);
            rightUserLp.setMargins(0, 0, rightUserViewMarginRight, 0);
            // Anchors mirror the left seat's: left of the back button for right-to-left, left of
            // the menu button otherwise.
            if (LanguageUtils.isRtl()) {
                rightUserLp.addRule(RelativeLayout.LEFT_OF, backButton.getId());
            } else {
                rightUserLp.addRule(RelativeLayout.LEFT_OF, importButton.getId());
            }
            rightUserLp.addRule(RelativeLayout.CENTER_VERTICAL);
            rightUserView.setLayoutParams(rightUserLp);
            rootLayout.addView(rightUserView);
        }
        return rootLayout;
    }

    /**
     * 设置左侧用户
     */
    @Override
    public void setLeftUser(UserInfoKS leftUser) {
        // A null user is still bound and only the click wiring is skipped, so a listener from an
        // earlier user stays attached.
        leftUserView.bindUserInfo(leftUser);

        if (leftUser == null) {
            return;
        }

        // Copied when bound, so a click reports this user until the next setLeftUser with a
        // non-null user replaces the listener.
        final long leftUid = leftUser.uid;

        leftUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(leftUid);
            }
        });
    }

    /**
     * 设置右侧用户
     */
    @Override
    public void setRightUser(UserInfoKS rightUser) {
        rightUserView.bindUserInfo(rightUser);

        if (rightUser == null) {
            return;
        }

        final long rightUid = rightUser.uid;

        rightUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(rightUid);
            }
        });
    }

    @Override
    public void setActivated(boolean state) {
        // No null check, unlike the other setters here: createView must have run first.
        importButton.setActivated(state);
    }

    @Override
    public void setLeftHighlight(boolean state) {
        if (leftUserView != null) {
            if (state) {
                // The left seat's wave starts whenever state is true; it does not consult selfFlag
                // or otherFlag.
                leftUserView.startWave();
            } else {
                leftUserView.stopWave();
            }
        }
    }

    @Override
    public void setRightHighlight(boolean state) {
        if (rightUserView != null) {
            // Example: after setHighlight(ownUid, true) and setHighlight(otherUid, true),
            // setRightHighlight(true) starts the wave; if either side was last set false, or never
            // set, the same call stops it.
            if (state && otherFlag && selfFlag) {
                rightUserView.startWave();
            } else {
                rightUserView.stopWave();
            }
        }
    }

    @Override
    public void setHighlight(long uid, boolean state) {
        // Only the current account's uid reaches the left seat; every other uid, known or not,
        // goes to the right seat.
        if (uid == AccountUtil.getUid()) {
            // Each flag is stored before the view check, so it is kept even when createView has
            // not run yet.
            selfFlag = state;
            if (leftUserView != null) {
                if (state) {
                    leftUserView.setMicOn();
                } else {
                    leftUserView.setMicOff();
                }
            } else {
                return;
            }
        } else {
            otherFlag = state;
            if (rightUserView != null) {
                if (state) {
                    rightUserView.setMicOn();
                } else {
                    rightUserView.setMicOff();
                }
            } else {
                return;
            }
        }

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


    @Override
    public void setRightText(String str) {
        if (rightUserView != null) {
            // Ignored until createView has built the seat views; the string goes to the seat's
            // head frame.
            rightUserView.setHeadFrame(str);
        }
    }

    @Override
    public void setLeftText(String str) {
        if (leftUserView != null) {
            leftUserView.setHeadFrame(str);
        }
    }

}
