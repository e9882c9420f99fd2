// Stand-in for the host app's match context (com.yy.hiyo.game.service.bean).
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameMatchContext extends GamePlayContext {
    public GameModel update2GameModel(GameInfo info) {
        GameModel model = new GameModel();
        model.setGameInfo(info);
        model.setRoomid(getRoomId());
        return model;
    }
}
