package com.yy.game.module.jscallappmodule

/** The js-call-app modules under the names game controllers use: web games take typed messages, native games events. */
typealias JsCallAppModule = BaseGameCallAppController
/**
 * Web games send typed messages, so they use this controller; native games use the event one
 * below.
 */
typealias WebJsCallAppModule = GameCallAppByTypeController
typealias NativeJsCallAppModule = GameCallAppByEventController
