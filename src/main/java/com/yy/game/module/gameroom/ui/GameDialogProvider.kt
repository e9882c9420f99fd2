/*
 * Contract for building a game dialog from the play context and an optional callback;
 * implementations may return null.
 */
package com.yy.game.module.gameroom.ui

import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext

interface GameDialogProvider {
    fun createGameDialog(
        gamePlayContext: GamePlayContext,
        dialogCallback: IGameDialogCallback?
    ): BaseDialog?
}
