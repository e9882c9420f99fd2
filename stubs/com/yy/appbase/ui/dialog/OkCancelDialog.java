// Stand-in for the host app's dialogs (com.yy.appbase.ui.dialog): a message with OK and Cancel
// buttons (and a title in OkCancelTitleDialog), shown through the DialogLinkManager; each button
// closes the dialog and tells the listener.
package com.yy.appbase.ui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;

public class OkCancelDialog implements BaseDialog {
    public final Builder builder;

    public OkCancelDialog(Builder builder) {
        this.builder = builder;
    }

    public OkCancelDialog(String message, String okLabel, String cancelLabel, OkCancelDialogListener listener) {
        this(new Builder().message(message).okLabel(okLabel).setCancelLabel(cancelLabel).listener(listener));
    }

    @Override
    public void init(final Dialog dialog) {
        LinearLayout content = new LinearLayout(dialog.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(dialog.getContext());
            title.setText(builder.title);
            content.addView(title);
        }
        TextView message = new TextView(dialog.getContext());
        message.setText(builder.message);
        content.addView(message);
        Button ok = new Button(dialog.getContext());
        ok.setText(builder.okLabel);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) builder.listener.onOk();
        });
        content.addView(ok);
        Button cancel = new Button(dialog.getContext());
        cancel.setText(builder.cancelLabel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) builder.listener.onCancel();
        });
        content.addView(cancel);
        dialog.setContentView(content);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    @Override
    public int getId() {
        return 0;
    }

    public static class Builder {
        String title, message, okLabel, cancelLabel;
        boolean cancelable = true, outSideCancelable = true, closeBtn;
        OkCancelDialogListener listener;

        public Builder title(String v) { title = v; return this; }
        public Builder message(String v) { message = v; return this; }
        public Builder okLabel(String v) { okLabel = v; return this; }
        public Builder setCancelLabel(String v) { cancelLabel = v; return this; }
        public Builder cancelable(boolean v) { cancelable = v; return this; }
        public Builder outSideCancelable(boolean v) { outSideCancelable = v; return this; }
        public Builder withCloseBtn(boolean v) { closeBtn = v; return this; }
        public Builder listener(OkCancelDialogListener v) { listener = v; return this; }

        public OkCancelTitleDialog build() {
            return new OkCancelTitleDialog(this);
        }
    }
}
