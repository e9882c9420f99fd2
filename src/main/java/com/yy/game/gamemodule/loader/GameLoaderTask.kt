package com.yy.game.gamemodule.loader

import kotlin.jvm.internal.Ref

/**
 * 把文件列表交回 trygame 处理
 */
internal class GameLoaderTask(
    val files: List<String>,
    val loader: trygame,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        // The file list is handed back to the loader together with the two values it reads from
        // the loader itself.
        trygame.dogame(loader, trygame.dogame(loader), trygame.ifgame(loader), files)
    }
}
