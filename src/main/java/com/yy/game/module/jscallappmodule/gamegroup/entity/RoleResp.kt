/*
 * Takes a role code and a group id as constructor parameters.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class RoleResp(role : Int , groupId: String)
