// Stand-in for the host app's game base (com.yy.hiyo.game.base): marks the window of a team match.
package com.yy.hiyo.game.base;

public interface ITeamMatchWindow {
}
