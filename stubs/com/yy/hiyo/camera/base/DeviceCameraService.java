// Device stand-in for the host app's camera service (com.yy.hiyo.camera.base): there is no camera
// or gallery, so a pick ends with no photo and the callback is not called.
package com.yy.hiyo.camera.base;

import com.yy.appbase.service.callback.OnCameraCallbak;
import com.yy.base.logger.MLog;

public class DeviceCameraService implements ICameraService {
    @Override
    public void pickPhoto(String from, OnCameraCallbak callback, int type) {
        MLog.info("DeviceCameraService", "pickPhoto type %d: no gallery on this device", type);
    }
}
