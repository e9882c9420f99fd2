// Stand-in for the host app's game modes (com.yy.hiyo.game.base.gamemode): one rule page.
package com.yy.hiyo.game.base.gamemode;

public class GameRule {
    public String bgUrl, content, title;
}
