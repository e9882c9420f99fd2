/*
 * Holds an avatar URL string as a single payload object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ModifyAvatar(val avatarUrl: String)
