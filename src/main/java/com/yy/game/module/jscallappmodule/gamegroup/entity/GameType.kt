/*
 * Holds a single gameType string, empty by default.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class GameType(val gameType: String = "")
