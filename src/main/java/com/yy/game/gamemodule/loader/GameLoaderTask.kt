/*
 * A Runnable that calls loader.preload with the files given at construction, together with the
 * loader's remoteUrl and gameType as they are when run() executes.
 */
package com.yy.game.gamemodule.loader

import kotlin.jvm.internal.Ref

/**
 * 把文件列表交回 HagoGameLoader 处理
 */
internal class GameLoaderTask(
    val files: List<String>,
    val loader: HagoGameLoader,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        loader.preload(loader.remoteUrl, loader.gameType, files)
    }
}
