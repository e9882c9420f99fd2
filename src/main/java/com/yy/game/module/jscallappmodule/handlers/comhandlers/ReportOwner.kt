package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

/**
 * The screenshot report a post belongs to: the result goes to the game through its callback.
 */
internal class ReportOwner(val callback: IComGameCallAppCallBack)
