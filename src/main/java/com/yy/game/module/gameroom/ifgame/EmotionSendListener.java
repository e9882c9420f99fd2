/*
 * Host-side callback that ExpressBarController forwards each emoji tap to, as a GameRoomBarHost.
 */
package com.yy.game.module.gameroom.ifgame;

import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.base.ui.GameRoomBarHost;

public interface EmotionSendListener extends GameRoomBarHost {
	/**
	 * 发送表情
	 */
	void onSendEmotionClick(EmojiBean emojiBean);
}
