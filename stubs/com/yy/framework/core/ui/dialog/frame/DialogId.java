// Stand-in for the host app's framework (com.yy.framework.core.ui.dialog.frame): the ids of the
// module dialogs.
package com.yy.framework.core.ui.dialog.frame;

public final class DialogId {
    private DialogId() {
    }

    public static final int GameSource = 1;
}
