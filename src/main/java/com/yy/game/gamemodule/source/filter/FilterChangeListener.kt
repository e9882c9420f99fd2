/*
 * Reports which filter type was tapped, together with that item's current static-mode flag.
 */
package com.yy.game.gamemodule.source.filter

import com.yy.game.gamemodule.source.SourceFilterType

interface FilterChangeListener {
    fun onFilterClick(type: SourceFilterType, isStatic: Boolean)
}
