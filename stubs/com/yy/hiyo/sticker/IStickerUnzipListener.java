// Stand-in for the host app's sticker service (com.yy.hiyo.sticker): told where a sticker package
// was unzipped, or that unzipping failed.
package com.yy.hiyo.sticker;

public interface IStickerUnzipListener {
    void fali();

    void success(String path);
}
