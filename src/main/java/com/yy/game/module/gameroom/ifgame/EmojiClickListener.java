/*
 * Callback an emoji bar calls with the bean of the tapped image.
 */
package com.yy.game.module.gameroom.ifgame;

import com.yy.game.bean.EmojiBean;

public interface EmojiClickListener {

    void onEmojiClick(EmojiBean bean);
}
