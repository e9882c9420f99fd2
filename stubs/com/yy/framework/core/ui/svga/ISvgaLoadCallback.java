// Stand-in for the host app's SVGA loading (com.yy.framework.core.ui.svga): told when an animation
// has loaded or failed.
package com.yy.framework.core.ui.svga;

import com.opensource.svgaplayer.SVGAVideoEntity;

public interface ISvgaLoadCallback {
    void onFinished(SVGAVideoEntity entity);

    void onFailed(Exception e);
}
