package com.yy.game.module.jscallappmodule

/** The reply of a typed ("hg.*") message, which games read as JSON text. */
typealias JsonCallBack = CallGameByTypeCallback

/** The reply of a native event, which carries objects. */
typealias ObjectCallBack = CallGameFunctionCallback
