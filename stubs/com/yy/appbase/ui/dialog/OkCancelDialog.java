// Stand-in for the host app's dialogs (com.yy.appbase.ui.dialog): a message with an ok and a
// cancel button, in the platform Dialog the DialogLinkManager gives it.
package com.yy.appbase.ui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;

public class OkCancelDialog implements BaseDialog {
    private final String content, ok, cancel;
    private final OkCancelDialogListener listener;

    public OkCancelDialog(String content, String ok, String cancel, OkCancelDialogListener listener) {
        this.content = content;
        this.ok = ok;
        this.cancel = cancel;
        this.listener = listener;
    }

    @Override
    public void init(Dialog dialog) {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(dialog.getContext());
        text.setText(content);
        root.addView(text);
        Button okButton = new Button(dialog.getContext());
        okButton.setText(ok);
        okButton.setOnClickListener(v -> listener.onOk());
        root.addView(okButton);
        Button cancelButton = new Button(dialog.getContext());
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> listener.onCancel());
        root.addView(cancelButton);
        dialog.setContentView(root);
    }

    @Override
    public int getId() {
        return 0;
    }
}
