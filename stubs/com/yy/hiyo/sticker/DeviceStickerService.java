// Device stand-in for the host app's sticker service (com.yy.hiyo.sticker): no sticker server or
// effect files on this device, so the filter list is empty and every LUT download fails.
package com.yy.hiyo.sticker;

import java.util.Collections;

public class DeviceStickerService implements IStickerService {
    @Override
    public void requestBeautyFilterData(StickerDataListener listener) {
        listener.success(Collections.emptyList());
    }

    @Override
    public void getBeautyPathByMaskId(int id, StickerDownLoadListener listener) {
        listener.fail();
    }

    @Override
    public void getPathByZip(String zipPath, IStickerUnzipListener listener) {
        String dst = zipPath + "_unzip";
        if (com.yy.base.utils.YYFileUtils.unZip(zipPath, dst, false)) {
            listener.success(dst);
        } else {
            listener.fali();
        }
    }
}
