/*
 * Remembers RoomData by roomId for membership checks; adding a room whose id is already stored
 * replaces it.
 */
package com.yy.game.gamemodule

import com.yy.game.gamemodule.simplegame.data.RoomData
import java.util.HashMap

class GameRoomCache {
    private val rooms: HashMap<String, RoomData> = HashMap()
    fun addRoom(data: RoomData) {
        rooms[data.roomId] = data
    }

    fun containsRoom(roomId: String): Boolean {
        return rooms.containsKey(roomId)
    }
}
