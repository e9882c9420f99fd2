// Stand-in for the host app's framework (com.yy.framework.core.ui): a full-screen window with a
// base layer for its content and an ext layer above it, kept in the window stack.
package com.yy.framework.core.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class AbstractWindow extends FrameLayout {

    public enum WindowLayerType {
        USE_BASE_LAYER, USE_ALL_LAYER
    }

    private final UICallBacks callBacks;
    private final String name;
    private final FrameLayout baseLayer;
    private final RelativeLayout extLayer;

    public AbstractWindow(Context context, UICallBacks callBacks, String name) {
        this(context, callBacks, WindowLayerType.USE_BASE_LAYER, name);
    }

    public AbstractWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, String name) {
        super(context);
        this.callBacks = callBacks;
        this.name = name;
        baseLayer = new FrameLayout(context);
        addView(baseLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        extLayer = new RelativeLayout(context);
        addView(extLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getName() {
        return name;
    }

    public ViewGroup getBaseLayer() {
        return baseLayer;
    }

    public RelativeLayout getExtLayer() {
        return extLayer;
    }

    private int windowType;
    private int pushAnimationType;
    private boolean needFullScreen;

    public void setWindowType(int type) {
        windowType = type;
    }

    public int getWindowType() {
        return windowType;
    }

    public void setPushAnimationType(int type) {
        pushAnimationType = type;
    }

    public int getPushAnimationType() {
        return pushAnimationType;
    }

    public void setNeedFullScreen(boolean full) {
        needFullScreen = full;
    }

    /** Full screen, and whether it may reach into the display notch. */
    public void setNeedFullScreen(boolean full, boolean notchFullScreen) {
        needFullScreen = full;
        this.notchFullScreen = notchFullScreen;
    }

    private boolean notchFullScreen;

    /** How the window stack may treat this window. */
    protected final WindowInfo mWindowInfo = new WindowInfo();

    public static class WindowInfo {
        boolean canPopByBackKey = true;

        public void setCanPopByBackKey(boolean can) {
            canPopByBackKey = can;
        }
    }

    public boolean isNeedFullScreen() {
        return needFullScreen;
    }

    /** Called by the window stack when the window is pushed. */
    public void onAttach() {
    }

    /** Called by the window stack when the window is popped. */
    public void onDetached() {
    }

    /** Called by the window stack when the window becomes the visible one. */
    public void onShown() {
    }

    /** Called by the window stack when the window stops being the visible one. */
    public void onHidden() {
    }

    UICallBacks getCallBacks() {
        return callBacks;
    }
}
