// Stand-in for the host app's dialogs (com.yy.appbase.ui.dialog): an OK/Cancel dialog with a title.
package com.yy.appbase.ui.dialog;

public class OkCancelTitleDialog extends OkCancelDialog {
    OkCancelTitleDialog(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
