// Stand-in for the host app's game base (com.yy.hiyo.game.base): where the game view sits on the
// screen.
package com.yy.hiyo.game.base;

public class CocoViewBean {
}
