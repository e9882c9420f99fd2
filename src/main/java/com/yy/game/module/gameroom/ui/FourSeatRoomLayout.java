package com.yy.game.module.gameroom.ui;

import com.yy.game.bean.EmojiBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * A four-seat room layout: an emoji for each seat (1 to 4), and the game to lay the bars out for.
 */
public interface FourSeatRoomLayout {
    /**
     * GameRoomWindow gives seat 1 to the current user, seat 2 to the teammate, and seats 3 and 4
     * to the opponents.
     */
    void showSeat1Emoji(EmojiBean bean);

    void showSeat2Emoji(EmojiBean bean);

    void showSeat3Emoji(EmojiBean bean);

    void showSeat4Emoji(EmojiBean bean);

    void layoutBars(GameInfo info);
}
