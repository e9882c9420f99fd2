package com.yy.game.gamemodule.teamgame.teammatch.model

import com.yy.base.utils.DontProguardClass

/**
 * A statistics event a game asks the app to report: its id and its key-value pairs.
 */
@DontProguardClass
class GameHiidoBean {
    var eventId: String = ""
    /**
     * The map is nullable, so readers must handle an event that has no pairs.
     */
    var hiddoEventMap: Map<String, String>? = null
}
