// Stand-in for the host app's framework (com.yy.framework.core.ui.dialog.frame): shows one module
// dialog at a time in a platform Dialog.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;

public class DialogLinkManager {

    private final Context context;
    private Dialog current;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void showDialog(BaseDialog dialog) {
        dismissDialog();
        current = new Dialog(context);
        dialog.init(current);
        current.show();
    }

    /** Shows the dialog over a see-through window background. */
    public void showTransparentDialog(BaseDialog dialog) {
        showDialog(dialog);
        if (current != null && current.getWindow() != null) {
            current.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public boolean isShowing() {
        return current != null && current.isShowing();
    }

    public void dismissDialog() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
