/*
 * Sets up a framework Dialog as a trial-game panel: it holds a ready TryGameAdapter in a vertical
 * list, sizes the window from TryGameUiCallback, and can keep the system bars hidden. init
 * inflates the layout, attaches the adapter, sets window size, dim, animation and the optional
 * immersive mode, then sets the content and registers itself for dismissal. The close button and
 * dialog dismissal are both reported to the callback. showToast shows an error-coloured toast
 * inside the dialog only after init has built the view, and setFullScreen has effect only if it is
 * called before init.
 */
package com.yy.game.module.trygame.ifgame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.ui.toast.GlobalTopToast;
import com.yy.appbase.ui.toast.ToastMessage;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.dialog.frame.BaseDialog;
import com.yy.game.R;
import com.yy.game.module.trygame.dogame.TryGameAdapter;
import com.yy.game.module.trygame.TryGameUiCallback;

public class TryGameDialog implements DialogInterface.OnDismissListener, View.OnClickListener, BaseDialog {
    private TryGameAdapter adapter;
    private TryGameUiCallback callback;

    private View dialogView;
    private RecycleImageView imageView;
    private View closeView;

    private RecyclerView recyclerView;

    private FrameLayout toastContainer;
    private GlobalTopToast toast;

    /**
     * Read only inside init, so it must be set before the dialog is initialised.
     */
    private boolean fullScreen = false;

    public TryGameDialog(TryGameAdapter adapter, TryGameUiCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void init(Dialog dialog) {
        // Without a window no view is built, and showToast then does nothing because dialogView
        // stays null.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        createView(dialog.getContext());
        dialog.setCanceledOnTouchOutside(false);
        if (callback != null) {
            // The width comes from the callback and the height fills the screen; with no callback
            // the window keeps its default size.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = callback.getWidth();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.getWindow().setDimAmount(0.9f);
        // Zero removes the window's open and close animations.
        dialog.getWindow().setWindowAnimations(0);
        if (fullScreen) {
            // Hides navigation at once. The listener below sets the full flag set again on every
            // visibility change, so the bars hide again after the system shows them: sticky
            // immersive from API 19, low profile below that.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions = 0;
                    if (Build.VERSION.SDK_INT >= 16) {
                        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    }
                    uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    if (Build.VERSION.SDK_INT >= 19) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            });
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(dialogView, params);
        dialog.setOnDismissListener(this);
    }

    @Override
    public int getId() {
        return 0;
    }

    private void createView(Context context) {
        // Inflated with no parent, so size comes from the MATCH_PARENT params passed to
        // setContentView in init.
        dialogView = LayoutInflater.from(context).inflate(R.layout.R, null);
        imageView = dialogView.findViewById(R.id.bi);
        closeView = dialogView.findViewById(R.id.bm);
        closeView.setOnClickListener(this);
        recyclerView = dialogView.findViewById(R.id.dA);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        toastContainer = dialogView.findViewById(R.id.w);
    }

    @Override
    public void onClick(View v) {
        // The close button does not dismiss the dialog itself; it only notifies the callback, and
        // onCancel is reported separately from onDismiss.
        if (v.getId() == R.id.bm) {
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    /**
     * Runs for any dismissal of the dialog, whoever triggers it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 展示toast
     *
     * @param text 文本信息
     */
    public void showToast(String text) {
        if (dialogView == null) {
            return;
        }
        // The toast view is created and added to the container once, then reused for later
        // messages.
        if (toast == null) {
            toast = new GlobalTopToast(dialogView.getContext());
            toastContainer.addView(toast.getToastView());
            toast.setToastMsgSingleLine(true);
        }
        ToastMessage msg = new ToastMessage();
        msg.msg = text;
        msg.color = ResourceUtils.getColor(com.yy.appbase.R.color.error_toast_bg);
        // Display time in milliseconds: 4 s.
        msg.duration = 4 * 1000;
        toast.showToast(msg);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
