/*
 * Looks up the game info for the bean's game id, fills the invite layout and shows it. It then
 * advances the gallery with runNext(null) once the show's onEnd fires.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.R
import com.yy.game.bean.GameResultMsgBean
import com.yy.hiyo.game.service.IGameInfoService

internal class GameInfoLoadTask(
  private val gallery: GameResultPagerWithGallery,
  private val bean: GameResultMsgBean
): Runnable {
  override fun run() {
    val service = ServiceManagerProxy.getService(IGameInfoService::class.java) as? IGameInfoService
    // If the service or the info is null, run returns early and runNext is never reached from this
    // task.
    if(service == null) return

    val info = service.getGameInfoByGid(bean.getGameId())
    if(info == null) return

    gallery.showState(3)
    gallery.findViewById<OthersGameInviteLayout>(R.id.de).showGameInfo(info)
    // the duration argument keeps its default value
    gallery.showInviteLayout(gallery.findViewById<OthersGameInviteLayout>(R.id.de), 1, onEnd = {
      gallery.runNext(null)
    })
  }
}
