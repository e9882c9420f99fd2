package com.yy.game.gamemodule.trygame

interface dogame {

    fun forgame()

    fun ifgame()

    fun dogame()
}
