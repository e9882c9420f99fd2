/*
 * A Runnable that fills the gallery's result views in one pass. It binds two images and two texts,
 * then computes a single scale and passes it to bindAvatar and to three scaleView calls, so all
 * four views share one factor. The text, score and gallery binding is handed to bindAvatar as a
 * lambda. When that binding runs therefore depends on bindAvatar, not on the order of lines here.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.game.R

internal class GalleryBindTask(private val gallery: GameResultPagerWithGallery) : Runnable {
  override fun run() {
    gallery.bindImage(gallery.findViewById<YYImageView>(R.id.cM))
    gallery.bindText(gallery.findViewById<YYTextView>(R.id.du))
    gallery.bindText(gallery.findViewById<YYTextView>(R.id.dn))
    gallery.bindImage(gallery.findViewById<YYImageView>(R.id.cV))

    val scale = gallery.computeScale()
    gallery.bindAvatar(gallery.findViewById<GameResultAvatarWithStateLayout>(R.id.dd), scale, lambda = {
      gallery.showText(gallery.findViewById<YYTextView>(R.id.dh))
      gallery.bindScore(gallery.findViewById<GameResultScoreLayout>(R.id.dc))
      gallery.bindGallery(gallery.findViewById<GameResultGalleryLayout>(R.id.cZ))
    })
    gallery.scaleView(gallery.findViewById<GameResultAvatarWithStateLayout>(R.id.db), scale)
    gallery.scaleView(gallery.findViewById<YYTextView>(R.id.ds), scale)
    gallery.scaleView(gallery.findViewById<YYTextView>(R.id.dl), scale)
  }
}
