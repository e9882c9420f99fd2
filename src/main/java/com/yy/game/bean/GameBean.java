package com.yy.game.bean;

/** The game a user state belongs to (GameUserState.gameBean). */
public class GameBean {
}
