// Stand-in for the host app's video recorder (com.yy.hiyo.videorecord): the camera preview with its
// beauty, thin-face and LUT effects.
package com.yy.hiyo.videorecord;

import com.yy.hiyo.videorecord.bean.EffectConfig;

public interface IVideoRecord {
    interface IAddEffectCallback {
        void onSuccess(int effectTagId);

        void onFail(int errorCode);
    }

    interface ISnapShotCallback {
        void onScreenSnapshot(int result, String path);
    }

    void switchCamera();

    void changeBeauty(float value);

    void changeThinFace(float value);

    float getCurBeauty();

    float getCurThinFace();

    void addLuts(String path, IAddEffectCallback callback);

    void removeLuts(int effectTagId);

    IVideoExport createExporterNew(com.yy.hiyo.videorecord.bean.CreateExporterConfig config, IExportRecordCallback callback);

    void playEffect(EffectConfig config, IAddEffectCallback callback);
}
