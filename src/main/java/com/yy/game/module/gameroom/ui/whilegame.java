package com.yy.game.module.gameroom.ui;

import com.yy.game.bean.EmojiBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * A four-seat room layout: an emoji for each seat (1 to 4), and the game to lay the bars out for.
 */
public interface whilegame {
    void forgame(EmojiBean bean);

    void intgame(EmojiBean bean);

    void newgame(EmojiBean bean);

    void trygame(EmojiBean bean);

    void ifgame(GameInfo info);
}
