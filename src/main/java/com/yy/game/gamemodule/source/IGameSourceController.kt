package com.yy.game.gamemodule.source

/** The downloaded-games page's controller, as its window and list rows call it. */
interface IGameSourceController : IGameSourceCallback, IHolderListener {
    fun setSortType(type: SourceFilterType, sortByAsc: Boolean)

    fun closeWindow()

    override fun onBack() = closeWindow()

    override fun onFilterChanged(type: SourceFilterType, desc: Boolean) = setSortType(type, desc)
}

/** The window's title-bar back button and filter choice. */
interface IGameSourceCallback {
    fun onBack()

    fun onFilterChanged(type: SourceFilterType, desc: Boolean)
}

/** What the window hands to its list rows. */
interface IHolderListener : GameSourceListener

/** A row's click (enter the game) and delete icon. */
interface GameSourceListener {
    fun enterGame(info: GameSourceInfo)

    fun deleteGame(info: GameSourceInfo)
}
