// Stand-in for the host app's framework (com.yy.framework.core.ui): told by the window stack when
// one of its windows is attached, shown, hidden or detached.
package com.yy.framework.core.ui;

public interface UICallBacks {
    void onWindowAttach(AbstractWindow window);

    void onWindowShown(AbstractWindow window);

    void onWindowHidden(AbstractWindow window);

    void onWindowDetach(AbstractWindow window);

    /** The back key on the window; true when the back key is taken. */
    default boolean onWindowBackKeyEvent(AbstractWindow window) {
        return false;
    }
}
