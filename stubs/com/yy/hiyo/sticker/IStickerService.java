// Stand-in for the host app's sticker service (com.yy.hiyo.sticker): the beauty filters and their
// LUT files.
package com.yy.hiyo.sticker;

import com.yy.appbase.service.IService;

public interface IStickerService extends IService {
    void requestBeautyFilterData(StickerDataListener listener);

    void getBeautyPathByMaskId(int id, StickerDownLoadListener listener);

    /** Unpacks an effect package (a zip) and tells the folder it was unpacked to. */
    void getPathByZip(String zipPath, IStickerUnzipListener listener);
}
