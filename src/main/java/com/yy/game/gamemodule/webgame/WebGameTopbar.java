/*
 * Drives a game top bar that is inflated into a given parent. It has back buttons on the left and
 * right, a "more" button, a close button and a tip banner. One click listener sends taps on these
 * views to a WebGameTopbarListener, while a tap on the tip hides it locally. The tip can hide
 * itself after a delay through one reusable runnable posted on the main thread. Any call that
 * passes empty text cancels that runnable.
 */
package com.yy.game.gamemodule.webgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;

public class WebGameTopbar {
    private View rootView;

    private YYTextView tipText;
    private View tipContainer;
    private View leftView;
    private View rightView;
    private View moreView;
    private View closeView;

    private Runnable hideTipRunnable;

    public WebGameTopbar(Context context, ViewGroup parent, final WebGameTopbarListener listener) {
        MLog.debug("WebGameTopbar", "init");

        // With attachToRoot set to true, inflate returns the parent itself. The findViewById
        // lookups below therefore search the whole parent subtree.
        rootView = LayoutInflater.from(context).inflate(R.layout.J, parent, true);
        leftView = rootView.findViewById(R.id.bx);
        rightView = rootView.findViewById(R.id.bE);
        moreView = rootView.findViewById(R.id.bN);
        closeView = rootView.findViewById(R.id.bA);
        tipContainer = rootView.findViewById(R.id.bZ);
        tipText = (YYTextView) rootView.findViewById(R.id.hU);

        // A single listener tells the views apart by identity. If the listener is null it returns
        // early, so in that case even tapping the tip does not hide it.
        View.OnClickListener listenerClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (v == closeView) {
                    listener.onCloseClick();
                } else if (v == leftView || v == rightView) {
                    listener.onBackClick();
                } else if (v == tipText) {
                    hideTip();
                } else if (v == moreView) {
                    listener.onMoreClick();
                }
            }
        };

        leftView.setOnClickListener(listenerClick);
        rightView.setOnClickListener(listenerClick);
        moreView.setOnClickListener(listenerClick);
        closeView.setOnClickListener(listenerClick);
        tipText.setOnClickListener(listenerClick);

        // Only the left and close views start hidden. The right and more views keep whatever
        // visibility the layout gives them.
        leftView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
    }

    // gravity: 0 shows the left button, 1 shows the right one
    public void setButtonsVisible(boolean visible, int gravity) {
        // When visible is true and gravity is neither 0 nor 1, both buttons end up GONE. For
        // example, gravity 2 hides the left and the right button.
        if (visible) {
            if (leftView != null) {
                leftView.setVisibility(gravity == 0 ? View.VISIBLE : View.GONE);
            }
            if (rightView != null) {
                rightView.setVisibility(gravity == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            if (leftView != null) {
                leftView.setVisibility(View.GONE);
            }
            if (rightView != null) {
                rightView.setVisibility(View.GONE);
            }
        }
    }

    public void setCloseVisible(boolean visible) {
        if (closeView != null) {
            if (visible) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
        }
    }

    public void setMoreVisible(boolean visible) {
        if (moreView != null) {
            if (visible) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty text takes the clearing path in showTip, which also cancels any pending auto-hide.
     */
    public void hideTip() {
        showTip("", 0);
    }

    public void showTip(final String info, long autoHideDelayMillis) {
        if (StringUtils.isEmpty(info)) {
            tipText.setText("");
            tipText.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);

            if (hideTipRunnable != null) {
                YYTaskExecutor.removeRunnableFromMainThread(hideTipRunnable);
            }
        } else {
            String oldText = "";
            if (tipText.getText() != null) {
                oldText = tipText.getText().toString();
            }
            // Text equal to what is already shown is ignored, so the auto-hide timer is not
            // restarted. If the delay is 0 or less, a hide posted by an earlier call stays
            // scheduled.
            if (!StringUtils.equal(oldText, info)) {
                tipText.setText(info);
                tipText.setVisibility(View.VISIBLE);
                tipContainer.setVisibility(View.VISIBLE);

                if (autoHideDelayMillis > 0) {
                    // The runnable is created once and then reused. This lets
                    // removeRunnableFromMainThread find the same instance on later calls.
                    if (hideTipRunnable == null) {
                        hideTipRunnable = new Runnable() {
                            @Override
                            public void run() {
                                showTip("", 0);
                            }
                        };
                    }
                    // Removing the runnable before posting it keeps at most one hide pending. For
                    // example, showTip("a", 3000) followed one second later by showTip("b", 5000)
                    // hides the tip about 6000 ms after the first call.
                    YYTaskExecutor.removeRunnableFromMainThread(hideTipRunnable);
                    YYTaskExecutor.postToMainThread(hideTipRunnable, autoHideDelayMillis);
                }
            }
        }
    }
}
