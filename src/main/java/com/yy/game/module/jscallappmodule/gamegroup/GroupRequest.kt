package com.yy.game.module.jscallappmodule.gamegroup

/** The group request under the name the processor center uses. */
typealias GroupRequest = GroupRequestEntity
