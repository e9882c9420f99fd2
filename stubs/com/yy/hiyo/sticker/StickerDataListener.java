// Stand-in for the host app's sticker library (com.yy.hiyo.sticker): the answer to a list request.
package com.yy.hiyo.sticker;

import java.util.List;

public interface StickerDataListener {
    void fail(int code);

    void success(List<StickerData> dataList);
}
