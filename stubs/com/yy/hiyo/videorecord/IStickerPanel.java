// Stand-in for the host app's video recorder (com.yy.hiyo.videorecord): the sticker picker panel.
package com.yy.hiyo.videorecord;

import com.yy.framework.core.ui.DefaultWindow;

public interface IStickerPanel {
    void showPanel(DefaultWindow window);

    void hidePanel(DefaultWindow window);

    void resetState();
}
