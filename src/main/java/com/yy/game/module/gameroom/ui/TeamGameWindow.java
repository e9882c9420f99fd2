package com.yy.game.module.gameroom.ui;

import com.yy.game.bean.EmojiBean;

/** A 2v2 game's window: shows an emoji at each of the four seats. */
public interface TeamGameWindow {
    /**
     * GameRoomWindow maps these methods, in order, to seats 1 to 4.
     */
    void showMyEmoji(EmojiBean bean);

    void showTeammateEmoji(EmojiBean bean);

    void showFirstOpponentEmoji(EmojiBean bean);

    void showSecondOpponentEmoji(EmojiBean bean);
}
