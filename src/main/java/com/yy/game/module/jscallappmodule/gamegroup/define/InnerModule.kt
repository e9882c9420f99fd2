/*
 * Marker annotation kept only in source, so nothing of it survives compilation.
 */
package com.yy.game.module.jscallappmodule.gamegroup.define

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class InnerModule
