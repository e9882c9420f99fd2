/*
 * Reply body for the jump-game-extend request, serialized with a single "extend" field.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class JumpGameExtendResponse(val extend: String)
