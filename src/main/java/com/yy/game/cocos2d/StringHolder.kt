/*
 * Wraps one mutable String so that a single shared reference can have its text replaced.
 */
package com.yy.game.cocos2d

class StringHolder {
    var value = ""
}
