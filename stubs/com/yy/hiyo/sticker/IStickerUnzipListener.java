// Stand-in for the host app's sticker service (com.yy.hiyo.sticker): the result of unpacking an
// effect package.
package com.yy.hiyo.sticker;

public interface IStickerUnzipListener {
    void fali();

    void success(String path);
}
