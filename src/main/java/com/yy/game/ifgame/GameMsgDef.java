package com.yy.game.ifgame;

/** The game message ids under the name their callers use. */
public class GameMsgDef extends GameMsgIds {
}
