// Stand-in for the host app's video record service (com.yy.hiyo.videorecord).
package com.yy.hiyo.videorecord;

import android.content.Context;

import com.yy.appbase.service.IService;

public interface IVideoRecordService extends IService {
    IStickerPanel getStickerView(IVideoRecord record, Context context);

    float getMaxBeauty();

    float getMaxThinFace();

    IVideoRecord getVideoRecord();

    int getVideoWidth(String path);

    int getVideoHeight(String path);

    /** Checks that the face engine (for AR effects) is ready: success with true, or a failure. */
    void checkVenusInit(com.yy.appbase.callback.ICommonCallback<Boolean> callback);
}
