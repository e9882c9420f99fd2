// Stand-in for the host app's game callbacks (com.yy.hiyo.game.base.callback): the progress of a
// game package download.
package com.yy.hiyo.game.base.callback;

import com.yy.hiyo.game.base.bean.BasicGameInfo;

public interface IGameDownloadCallback {
    void onDownloadBegin(BasicGameInfo gameInfo);

    void onDownloadError(BasicGameInfo gameInfo, int errType, String errTip);
}
