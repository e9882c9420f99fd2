package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.data.UserInfoBean;
import com.yy.game.gamemodule.simplegame.data.RoomData;

/**
 * Controller of the PK result page: the room the result is for, the view that shows it (its
 * listener), the players by seat (0 to 3) and the own score. Its tasks read these.
 */
public class GameResultWindowController {
    /** Hands out the room of the game whose result is shown. */
    public interface RoomProvider {
        RoomData getRoomData();
    }

    final RoomProvider roomProvider;
    GameResultView listener;
    UserInfoBean firstUser;
    UserInfoBean secondUser;
    UserInfoBean thirdUser;
    UserInfoBean fourthUser;
    int score;

    public GameResultWindowController(RoomProvider roomProvider, GameResultView listener) {
        this.roomProvider = roomProvider;
        this.listener = listener;
    }

    /** Shows the result again: the view reloads what it shows. */
    void refreshResult() {
        if (listener != null) {
            listener.refresh();
        }
    }
}
