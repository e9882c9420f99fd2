/*
 * Dialog that shows a caller-supplied view pinned to the bottom of the screen at full screen
 * width, with focus and the soft keyboard enabled. The constructor applies this layout once, and
 * updateLayout can be called again to reapply it.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.forgame;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.yy.base.utils.ResolutionUtils;
import com.yy.framework.core.ui.dialog.frame.YYDialog.YYDialog;
import com.yy.game.R;

public class ContentDialog extends YYDialog {

    private View contentView;

    public ContentDialog(@NonNull Context context, View contentView) {
        super(context, R.style.dogame);
        this.contentView = contentView;
        updateLayout();
    }

    public void updateLayout(){
        // The minimum width is the screen width, so the content spans the screen even when it
        // wraps.
        contentView.setMinimumWidth(ResolutionUtils.getScreenWidth(getContext()));
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView,param);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        // Clearing both flags lets the window take focus and work with the input method, and the
        // soft input mode asks for the keyboard to show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
