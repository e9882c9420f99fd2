package com.yy.game.module.router

/** The app-to-game push forwarder under the name the group module uses. */
typealias AppNotifyGameRouter = com.yy.game.module.dogame.AppNotifyGameForwarder
