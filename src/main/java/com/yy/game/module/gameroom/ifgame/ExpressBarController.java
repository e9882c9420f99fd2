/*
 * Builds emoji bars for a game room and relays their taps to the host. Bars report taps here
 * because the controller passes itself as their EmojiClickListener. onEmojiClick then forwards
 * each bean to the EmotionSendListener given at construction. Bars for room template 1 are cached
 * by screen direction, so repeated calls reuse their views.
 */
package com.yy.game.module.gameroom.ifgame;

import android.view.View;

import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.base.ui.GameRoomBarController;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;

public class ExpressBarController extends GameRoomBarController implements EmojiClickListener, BottomBarBuilder {
	/**
	 * 缓存所有的底部表情条
	 */
	private final HashMap<Integer, BaseExpressBar> barCache = new HashMap<>();

	private EmotionSendListener sendListener;

	private BaseExpressBar currentBar;
	private GameInfo gameInfo;
	
	public ExpressBarController(EmotionSendListener context, Environment environment) {
		super(context, environment);
		this.sendListener = context;
	}

	/**
	 * 根据房间模板和屏幕方向创建表情条
	 */
	public View createTopBar(GameInfo gameInfo) {
		if (gameInfo == null){
			MLog.warn("ExpressBarController", "create top bar with template is null");
			return null;
		}

		// Kept so the controller remembers the last game info it built a bar for.
		this.gameInfo = gameInfo;
		BaseExpressBar bar = null;
		MLog.info("ExpressBarController", "create top bar with mCurrentType type: %s, mCurrentTemplate: %s",
				gameInfo.toString(), this.gameInfo.toString());

		// Template 1 reuses the cached bar for its direction, building a row for 1 and a column
		// for 2. Any other template gets a new row bar on every call.
		if (gameInfo.getRoomTemplate() == 1){
			bar = barCache.get(gameInfo.getScreenDire());
			if (bar == null) {
				if (gameInfo.getScreenDire() == 1) {
					bar = new RowExpressBar(this);
				} else if (gameInfo.getScreenDire() == 2) {
					bar = new ColumnExpressBar(this);
				}
				barCache.put(gameInfo.getScreenDire(), bar);
			}
		}else {
			bar = new RowExpressBar(this);
		}
		View barView = bar.createView(mContext);
		// Remembers the bar just built as the current one.
		currentBar = bar;
		return barView;
	}

	/**
	 * Unlike createTopBar, these helpers neither cache nor record the bar they build.
	 */
	public View createRowBar() {
		BaseExpressBar bar = new RowExpressBar(this);
		return bar.createView(mContext);
	}

	public View createColumnBar() {
		BaseExpressBar bar = new ColumnExpressBar(this);
		return bar.createView(mContext);
	}

	@Override
	public void onEmojiClick(EmojiBean bean) {
		if (sendListener != null) {
			sendListener.onSendEmotionClick(bean);
		}
	}

}
