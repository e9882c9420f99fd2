// Stand-in for the host app's game beans (com.yy.hiyo.game.base.bean): the answer to a game dialog.
package com.yy.hiyo.game.base.bean;

public interface IGameDialogCallback {
    void onOk();

    void onCancel();
}
