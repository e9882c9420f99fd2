// Stand-in for the host app's select context (com.yy.hiyo.game.service.bean).
package com.yy.hiyo.game.service.bean;

public class GameSelectContext extends GamePlayContext {
}
