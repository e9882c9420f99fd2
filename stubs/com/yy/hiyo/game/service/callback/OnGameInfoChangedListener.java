// Stand-in for the host app's game info service (com.yy.hiyo.game.service.callback): told when a
// game list changes.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import java.util.List;

public interface OnGameInfoChangedListener {
    void onGameInfoChanged(GameInfoSource source, List<GameInfo> list);
}
