package com.yy.game.module.gameroom.ui;

/**
 * A game engine the room runs its game in, as GameEngineFactory makes it.
 */
public interface GameEngine {
}
