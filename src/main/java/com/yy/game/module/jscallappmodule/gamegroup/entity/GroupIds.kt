/*
 * Wraps a list of group id strings as one payload object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class GroupIds(val groupIds: List<String>)
