// Stand-in for the host app's camera callbacks (com.yy.appbase.service.callback): the path of the
// photo taken or picked.
package com.yy.appbase.service.callback;

public interface OnCameraCallbak {
    void onFinish(String path);
}
