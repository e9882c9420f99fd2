// Stand-in for the host app's progress dialog (com.yy.appbase.ui.dialog): a spinning wheel shown
// through the DialogLinkManager until dismissed.
package com.yy.appbase.ui.dialog;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;

public class ProgressDialog implements BaseDialog {
    @Override
    public void init(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(dialog.getContext()));
    }

    @Override
    public int getId() {
        return 0;
    }
}
