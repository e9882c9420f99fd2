package com.yy.game.module.ads

/**
 * Maps result code 0 to 1 and every other code to 0.
 */
object RewardAdTransLuaCode : (Int) -> Int {
    override fun invoke(result: Int): Int {
        // For example, 0 gives 1, and both 3 and -1 give 0.
        return if (result == 0) 1 else 0;
    }
}
