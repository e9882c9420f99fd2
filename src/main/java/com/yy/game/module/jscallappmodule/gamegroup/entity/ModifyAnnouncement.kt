/*
 * Holds the announcement text, under the field name anno, as one payload object.
 */
package com.yy.game.module.jscallappmodule.gamegroup.entity

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class ModifyAnnouncement(val anno: String)
