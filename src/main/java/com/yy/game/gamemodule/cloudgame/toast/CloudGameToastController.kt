/*
 * Controller whose toast container is built lazily from its context.
 */
package com.yy.game.gamemodule.cloudgame.toast

import com.yy.appbase.core.DefaultController

class CloudGameToastController : DefaultController() {

    private val mToastContainer by lazy {
        CloudGameToastContainer(mContext)
    }
}
