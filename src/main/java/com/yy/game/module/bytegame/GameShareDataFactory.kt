/*
 * Builds the share payload for a game: the sender is the current account's uid, the title comes
 * from a string resource formatted with the game name, and both URLs are rewritten before use.
 */
package com.yy.game.module.bytegame

import com.yy.appbase.account.AccountUtil
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.URLUtils
import com.yy.game.R
import com.yy.socialplatformbase.data.HagoShareData

object GameShareDataFactory {
    /**
     * Only the jump and image URLs go through URLUtils.replaceUrl; the text is passed unchanged,
     * and the card type is fixed at 1.
     */
    fun createShareData(gameId: String, gameName: String, text: String, jumpUrl: String, image: String): HagoShareData {
        return HagoShareData.Builder(0,
            "game",
            AccountUtil.getUid(),
            gameId,
            text,
            "",
            getGameTitle(gameName),
            URLUtils.replaceUrl(jumpUrl),
            URLUtils.replaceUrl(image))
            .apply { cardType = 1 }.build()
    }

    private fun getGameTitle(gameName: String): String = ResourceUtils.getString(R.string.cy, gameName)
}
