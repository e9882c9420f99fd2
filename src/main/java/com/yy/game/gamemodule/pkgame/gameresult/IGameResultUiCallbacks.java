package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.View;

import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.service.bean.GamePlayContext;

/** What a result pager asks of its page: the play, the result, the top bar and the clicks. */
public interface IGameResultUiCallbacks {
    GamePlayContext getGamePlayContext();

    GameResultBean getResult();

    View getTopBarView();

    boolean isRetryMode();

    void onSayHelloClick();

    /**
     * The code says where the exit started; this interface gives its values no meaning.
     */
    void onExit(int from);

    void onPlayAgainClick();

    void requestAlbum(long uid);
}
