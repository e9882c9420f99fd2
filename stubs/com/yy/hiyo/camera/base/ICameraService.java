// Stand-in for the host app's camera service (com.yy.hiyo.camera.base).
package com.yy.hiyo.camera.base;

import com.yy.appbase.service.IService;
import com.yy.appbase.service.callback.OnCameraCallbak;

public interface ICameraService extends IService {
    void pickPhoto(String from, OnCameraCallbak callback, int type);
}
