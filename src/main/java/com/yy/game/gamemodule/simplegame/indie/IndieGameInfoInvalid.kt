/*
 * Data holder whose equals, hashCode and toString cover all five fields.
 */
package com.yy.game.gamemodule.simplegame.indie

data class IndieGameInfoInvalid(private val groupId: String, private val gameId: String, private val res: Int, val roomId: String, private val ts: Long)
