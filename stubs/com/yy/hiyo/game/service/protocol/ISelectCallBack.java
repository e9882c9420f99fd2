// Stand-in for the host app's game protocol (com.yy.hiyo.game.service.protocol).
package com.yy.hiyo.game.service.protocol;

import com.yy.hiyo.game.service.bean.GameSelectContext;

public interface ISelectCallBack {
    void onSelectToGame(GameSelectContext context);
}
