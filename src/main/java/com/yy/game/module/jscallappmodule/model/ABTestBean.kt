/*
 * Holds one key with its string value, both mutable.
 */
package com.yy.game.module.jscallappmodule.model

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class ABTestBean(var key: String, var value: String)
