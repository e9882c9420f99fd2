/*
 * Wraps a single group id string as one payload object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class GroupId(val groupId : String)
