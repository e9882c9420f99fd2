/*
 * Builds a top bar from an inflated layout holding a back button, a menu (import) button and four
 * user seat views, forwarding clicks to the TopBarClickListener held in controller. createView
 * inflates and wires everything once and caches the root, and every other method works on those
 * cached children; among the setters only the two visibility ones tolerate being called before it.
 * Each setUserN binds a user to seat N and makes a click on that seat report the user's uid to
 * onUserClick, while setUserNHighlight switches that seat's mic indicator.
 */
package com.yy.game.module.gameroom.topbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.MikeDeviceFilterUtils;
import com.yy.game.R;

/**
 * 带四个用户位的顶栏
 */
public class DoubleTopBar extends FourSeatTopBar implements SeatViewsBar {
    private ConstraintLayout rootLayout;
    private RecycleImageView backButton;
    private RecycleImageView importButton;
    private BaseInfoView user1View;
    private BaseInfoView user2View;
    private BaseInfoView user3View;
    private BaseInfoView user4View;

    private boolean selfFlag = false;
    private boolean otherFlag = false;

    public DoubleTopBar(TopBarClickListener controller) {
        super(controller);
    }


    @Override
    public View createView(Context context) {
        // Lazy: only the first call inflates and wires the layout; later calls return the cached
        // root and ignore the context passed in.
        if (rootLayout == null) {
            // Inflated without a parent and not attached, so the caller must add the returned root
            // to a container.
            rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.U, null, false);
            backButton = (RecycleImageView) rootLayout.findViewById(R.id.gt);
            importButton = (RecycleImageView) rootLayout.findViewById(R.id.gu);

            user3View = (BaseInfoView) rootLayout.findViewById(R.id.K);
            user4View = (BaseInfoView) rootLayout.findViewById(R.id.L);
            user1View = (BaseInfoView) rootLayout.findViewById(R.id.I);
            user2View = (BaseInfoView) rootLayout.findViewById(R.id.J);

            importButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When needClickDelay() returns true the click is dropped before it reaches
                    // the listener.
                    if (MikeDeviceFilterUtils.needClickDelay()) {
                        return;
                    }
                    controller.onMenuClick();
                    // Runs after onMenuClick, so the button is left unselected after each
                    // forwarded click.
                    if (v.isSelected()) {
                        v.setSelected(false);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onBackClick();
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
        // Ignored before createView has built the button.
        if (backButton == null) {
            return;
        }
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden button frees its layout space.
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
    public void setUser1(final UserInfoKS user1) {
        // A null user is still passed to the seat view and only the click wiring is skipped, so a
        // listener from an earlier user stays attached; the same holds for setUser2 to setUser4.
        user1View.bindUserInfo(user1);
        if (user1 == null) {
            return;
        }
        // The uid is copied into a final local when bound, so a click reports this user until a
        // later call with a non-null user replaces the listener.
        final long uid = user1.uid;
        user1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(uid);
            }
        });
    }

    @Override
    public void setUser2(final UserInfoKS user2) {
        user2View.bindUserInfo(user2);
        if (user2 == null) {
            return;
        }
        final long uid = user2.uid;
        user2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(uid);
            }
        });
    }

    @Override
    public void setUser3(final UserInfoKS user3) {
        user3View.bindUserInfo(user3);
        if (user3 == null) {
            return;
        }
        final long uid = user3.uid;
        user3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(uid);
            }
        });
    }

    @Override
    public void setUser4(final UserInfoKS user4) {
        user4View.bindUserInfo(user4);
        if (user4 == null) {
            return;
        }
        final long uid = user4.uid;
        user4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onUserClick(uid);
            }
        });
    }

    @Override
    public void setUser1Highlight(boolean state) {
        // Seat highlight only switches the mic indicator; there is no null check, so createView
        // must have run.
        if (state) {
            user1View.setMicOn();
        } else {
            user1View.setMicOff();
        }
    }

    @Override
    public void setUser2Highlight(boolean state) {
        if (state) {
            user2View.setMicOn();
        } else {
            user2View.setMicOff();
        }
    }

    @Override
    public void setUser3Highlight(boolean state) {
        if (state) {
            user3View.setMicOn();
        } else {
            user3View.setMicOff();
        }
    }

    @Override
    public void setUser4Highlight(boolean state) {
        if (state) {
            user4View.setMicOn();
        } else {
            user4View.setMicOff();
        }
    }

    /**
     * Seat getters return null until createView has run.
     */
    public BaseInfoView getUser1View() {
        return user1View;
    }

    public BaseInfoView getUser2View() {
        return user2View;
    }

    public BaseInfoView getUser3View() {
        return user3View;
    }

    public BaseInfoView getUser4View() {
        return user4View;
    }

}
