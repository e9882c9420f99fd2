// Stand-in for the host app's dialogs (com.yy.appbase.ui.dialog): told which button closed an
// OK/Cancel dialog.
package com.yy.appbase.ui.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
