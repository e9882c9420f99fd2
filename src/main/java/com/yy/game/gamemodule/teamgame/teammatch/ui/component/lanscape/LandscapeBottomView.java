/*
 * Bottom bar for the landscape match screen. It has a title button that switches between two
 * colour-and-text states, an action view, a pop-up tip, an SVGA loading animation, an optional
 * external close view and two buttons shown only in debuggable builds. Clicks on the title, action
 * and debug buttons all go to one callback, which must be registered through dogame(callback)
 * before clicks do anything. intgame shows the tip only after dogame(true) has set ready. The tip
 * scales in over 200 ms and is hidden by newgame, either when called directly or 3 s later through
 * HideTipTask.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.component.lanscape;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.base.env.RuntimeContext;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.List;

public class LandscapeBottomView extends YYRelativeLayout
        implements com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame.dogame {

    private TextView titleView;
    private View tipView;
    private View actionView;
    private View extraView;

    private SVGAImageView loadingView;
    private View closeView;
    /**
     * Null until registered; the shared click listener ignores clicks while it is null.
     */
    private com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame.dogame.dogame_2 callback;

    /**
     * Set by dogame(boolean) and checked by intgame, so the tip never appears before the view is
     * marked ready.
     */
    private boolean ready;

    private Animation tipAnimation;
    /**
     * A single reused instance, so removeCallbacks in newgame can find and cancel the pending
     * hide.
     */
    private HideTipTask hideTipTask;

    private Button debugButton1;
    private Button debugButton2;

    public LandscapeBottomView(Context context) {
        super(context);

        initView(context);
    }

    public LandscapeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LandscapeBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ao, this, true);
        titleView = (TextView) findViewById(R.id.gW);
        actionView = findViewById(R.id.bn);
        tipView = findViewById(R.id.ir);
        extraView = findViewById(R.id.bw);
        loadingView = (SVGAImageView) findViewById(R.id.gj);
        debugButton1 = (Button) findViewById(R.id.go);
        debugButton2 = (Button) findViewById(R.id.gn);

        titleView.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));

        // One listener sends clicks by view id: title → ifgame, action → dogame, first debug
        // button → intgame, second → newgame, all on the callback.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) return;

                int id = v.getId();
                if (id == R.id.gW) {
                    callback.ifgame();
                } else if (id == R.id.bn) {
                    callback.dogame();
                } else if (id == R.id.go) {
                    callback.intgame();
                } else if (id == R.id.gn) {
                    callback.newgame();
                }
            }
        };
        titleView.setOnClickListener(clickListener);
        actionView.setOnClickListener(clickListener);
        debugButton1.setOnClickListener(clickListener);
        debugButton2.setOnClickListener(clickListener);

        // Starts the title in the ifgame colour and text.
        ifgame();
        // The debug buttons exist in every build but are shown only when
        // RuntimeContext.sIsDebuggable is set.
        if (RuntimeContext.sIsDebuggable) {
            debugButton1.setVisibility(View.VISIBLE);
            debugButton2.setVisibility(View.VISIBLE);
        } else {
            debugButton1.setVisibility(View.GONE);
            debugButton2.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a view owned elsewhere as the close control; its clicks call callback.forgame.
     */
    public void dogame(View view) {
        closeView = view;
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.forgame();
            }
        });
    }

    @Override
    public void dogame(boolean ready) {
        this.ready = ready;
        if (closeView != null) {
            if (ready) {
                closeView.setVisibility(GONE);
            } else {
                closeView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void ifgame() {
        // ifgame and forgame each set a colour and a string on the title; the click handler does
        // not check which of the two states is showing.
        setBackgroundCompat(titleView, createButtonBackground(0xFFFFC102));
        titleView.setText(ResourceUtils.getString(R.string.bu));
    }

    @Override
    public void forgame() {
        setBackgroundCompat(titleView, createButtonBackground(0xFFFF4A6D));
        titleView.setText(ResourceUtils.getString(R.string.bv));
    }

    private Drawable createButtonBackground(int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        // Keeps the RGB bits and sets alpha to 0xB2 (178 of 255, about 70% opaque), so 0xFFFFC102
        // becomes 0xB2FFC102 when pressed.
        pressedDrawable.setColor(color & 0x00ffffff | 0xB2000000);
        pressedDrawable.setCornerRadius(ResolutionUtils.dip2Px(24));
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);

        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setColor(color);
        enabledDrawable.setCornerRadius(ResolutionUtils.dip2Px(24));
        // The empty state set matches every state, so it is added last as the fallback;
        // StateListDrawable uses the first match, so the pressed entry must come before it.
        stateListDrawable.addState(new int[] {}, enabledDrawable);

        return stateListDrawable;
    }

    private void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void ifgame(boolean visible) {
        if (visible) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void forgame(boolean visible) {
        if (actionView == null) return;

        if (visible) {
            actionView.setVisibility(VISIBLE);
        } else {
            actionView.setVisibility(GONE);
        }
    }

    @Override
    public void intgame(boolean enabled) {
    }

    @Override
    public void intgame() {
        if (tipView == null) return;

        if (!ready) return;

        // Pins the tip to the parent's top with no margin; BELOW with anchor 0 removes any earlier
        // BELOW rule.
        RelativeLayout.LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.BELOW, 0);
        params.topMargin = 0;

        tipView.setVisibility(VISIBLE);

        // A running scale is cancelled before a new one replaces it.
        if (tipAnimation != null && !tipAnimation.hasEnded()) {
            tipAnimation.cancel();
        }

        // 0 - 1 : fromX 到 toX
        // 0 - 1 : fromY 到 toY
        tipAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        tipAnimation.setDuration(200);
        tipAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        tipView.setAnimation(tipAnimation);
        tipAnimation.start();

        if (hideTipTask == null) {
            hideTipTask = new HideTipTask();
        }
        // HideTipTask hides the tip 3000 ms after it is shown.
        postDelayed(hideTipTask, 3000);
    }



    @Override
    public void newgame() {
        // Cancels the animation, drops the reference so the next intgame builds a new one, removes
        // any pending hide, then hides the tip.
        if (tipAnimation != null && !tipAnimation.hasEnded()) {
            tipAnimation.cancel();
        }

        if (tipView == null) return;

        tipAnimation = null;
        if (hideTipTask != null) {
            removeCallbacks(hideTipTask);
        }

        tipView.setVisibility(GONE);
    }

    @Override
    public void trygame() {
        if (closeView != null) {
            closeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the action view itself.
     */
    @Override
    public View dogame() {
        return actionView;
    }

    @Override
    public void dogame(com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame.dogame.dogame_2 callback) {
        this.callback = callback;
    }

    @Override
    public void dogame(final List<InviteItem> items) {
    }

    @Override
    public void dogame(IInviteCallback inviteCallback) {
    }

    @Override
    public void newgame(boolean loading) {
        if (loadingView == null) {
            return;
        }

        // When loading, the view is shown and the SVGA resource loads on its own; the animation
        // starts only in onFinished and only if loadingView is still set. On failure the view
        // stays visible but does not animate.
        if (loading) {
            loadingView.setVisibility(VISIBLE);
            DyResLoader.INSTANCE.loadSvga(loadingView, com.yy.game.dogame_2.packagegame , new ISvgaLoadCallback() {
                public void onFinished(SVGAVideoEntity svgaVideoEntity) {
                    if (loadingView != null) {
                        loadingView.startAnimation();
                    }
                }

                public void onFailed(Exception e) {

                }
            });
        } else {
            // Hiding both makes the view GONE and stops the animation.
            loadingView.setVisibility(GONE);
            loadingView.stopAnimation();
        }
    }


    @Override
    public boolean bytegame() {
        // Reports whether the title view exists and is visible.
        return null != titleView && titleView.getVisibility() == VISIBLE;
    }

    @Override
    public void trygame(boolean blocked) {
    }

    /**
     * Hides only if the tip is still visible, so a post that runs after newgame has already hidden
     * it does nothing.
     */
    class HideTipTask implements Runnable {
        @Override
        public void run() {
            if (tipView != null && tipView.getVisibility() == VISIBLE) {
                newgame();
            }
        }
    }


}
