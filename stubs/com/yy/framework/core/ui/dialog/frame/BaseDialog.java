// Stand-in for the host app's framework (com.yy.framework.core.ui.dialog.frame): a module dialog
// fills the platform Dialog it is given.
package com.yy.framework.core.ui.dialog.frame;

import android.app.Dialog;

public interface BaseDialog {
    void init(Dialog dialog);

    int getId();
}
