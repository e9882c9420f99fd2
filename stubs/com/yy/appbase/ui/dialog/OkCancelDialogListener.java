// Stand-in for the host app's dialogs (com.yy.appbase.ui.dialog): the two buttons of an
// OkCancelDialog.
package com.yy.appbase.ui.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
