/*
 * Shows subclass content over a full-screen, semi-transparent black container that is placed on an
 * AbstractWindow's ext layer. The constructor builds the container and gets the content from
 * createContentView. show adds the container and marks it as showing. dismiss detaches it from any
 * parent, clears the flag and notifies the listener.
 */
package com.yy.game.wight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.framework.core.ui.AbstractWindow;

public abstract class BaseOverlay {

    protected Context context;

    protected View contentView;

    protected FrameLayout container;

    private boolean cancelable = true;

    private boolean showing = false;

    private OnDismissListener listener;

    public BaseOverlay(Context context) {

        this.context = context;
        container = new YYFrameLayout(context);
        container.setBackgroundColor(0x99000000);



        // A tap on the dimmed area dismisses the overlay only while cancelable is true.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });


        // This runs inside the base constructor, so subclass field initialisers have not run yet
        // when createContentView executes.
        contentView = createContentView(container);

        if (contentView != null) {
            // A clickable content view consumes its own taps, so clicks inside it never reach the
            // container's dismiss handler.
            contentView.setClickable(true);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    protected abstract View createContentView(FrameLayout container);


    public void show(AbstractWindow holder) {
        if (holder == null) {
            return;
        }

        if (isShowing()) {
            return;
        }
        holder.getExtLayer().addView(container,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showing = true;

    }


    public void dismiss() {
        if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup)container.getParent()).removeView(container);
        }
        showing = false;

        // The listener fires on every dismiss call, even when the overlay was not showing.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
