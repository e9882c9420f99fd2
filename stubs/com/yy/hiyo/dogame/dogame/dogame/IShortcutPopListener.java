// Stand-in for the host app's shortcut popup listener (com.yy.hiyo.dogame.dogame.dogame): the
// popup's create, close and bottom buttons.
package com.yy.hiyo.dogame.dogame.dogame;

public interface IShortcutPopListener {
    void onCloseClick();

    void onCreateClick();

    void onBottomClick();
}
