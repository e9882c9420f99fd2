// Stand-in for the host app's framework (com.yy.framework.core.ui.svga): the answer to loading an
// SVGA animation into a view.
package com.yy.framework.core.ui.svga;

import com.opensource.svgaplayer.SVGAVideoEntity;

public interface ISvgaLoadCallback {
    void onFinished(SVGAVideoEntity item);

    void onFailed(Exception e);
}
