package com.yy.game.utils;

/**
 * 游戏返回状态
 * 
 *
 */

public class GameStateDef{

	//退出游戏原因
	public enum GAME_FINISH_REASON {
		/**
		 * Reports use value(), not ordinal(): FINISH is ordinal 0 but value 1. GameStatisReporter
		 * compares reasons against these numbers, so keep them fixed.
		 */
		FINISH(1),		//正常结束
		LOAD_FAIL(2),  //加载失败
		EXECPTION_FINISH(3),//异常退出
		NOT_START(4),//未开始
		FORCE_FINISH(5),//强制结束
		OVER_TIME(6),  //超时
		LOAD_FINISH(7),//加载完毕
		GAME_START(8),//游戏开始
		INIT_ERROR(9);  //初始化失败

	    private int value = 0;  
	    GAME_FINISH_REASON(int value) {
	        this.value = value;
	    }
	    public int value() {
	        return this.value;
	    }
	}

}
