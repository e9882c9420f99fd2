/*
 * Maps Long keys to Int role codes in a single HashMap payload.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class SetRole(val roles : HashMap<Long, Int>)
