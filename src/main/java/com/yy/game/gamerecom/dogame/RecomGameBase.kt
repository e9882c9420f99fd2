/*
 * Empty open base type shared by recommended game and room items.
 */
package com.yy.game.gamerecom.dogame

open class RecomGameBase
