// Stand-in for the host app's framework dialog (com.yy.framework.core.ui.dialog.frame.YYDialog):
// a plain Android dialog.
package com.yy.framework.core.ui.dialog.frame.YYDialog;

import android.app.Dialog;
import android.content.Context;

public class YYDialog extends Dialog {
    public YYDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
