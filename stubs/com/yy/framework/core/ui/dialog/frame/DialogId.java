// Stand-in for the host app's framework (com.yy.framework.core.ui.dialog.frame): dialog ids.
package com.yy.framework.core.ui.dialog.frame;

public final class DialogId {
    public static final int GoldGameResultGuideDialog = 1001;
    public static final int GameSource = 1002;
    public static final int BarrageInputDialog = 1003;
    public static final int SharePlatformDialog = 1004;

    private DialogId() {
    }
}
