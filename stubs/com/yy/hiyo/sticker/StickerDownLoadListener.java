// Stand-in for the host app's sticker library (com.yy.hiyo.sticker): the answer to a download.
package com.yy.hiyo.sticker;

public interface StickerDownLoadListener {
    void fail();

    void success(String path);
}
