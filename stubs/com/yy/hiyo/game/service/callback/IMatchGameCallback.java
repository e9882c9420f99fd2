// Stand-in for the host app's game service callbacks (com.yy.hiyo.game.service.callback).
package com.yy.hiyo.game.service.callback;

public interface IMatchGameCallback {
}
