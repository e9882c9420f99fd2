/*
 * Mutable event record with a session, a name and sub-name, three string maps and a list of
 * EventValue entries, each pairing a key with a number and calAction.
 */
package com.yy.game.module.jscallappmodule.model

import com.yy.base.utils.DontProguardClass

@DontProguardClass
class HiidoGroupEvent {
  var sessionId = ""
  var eventName = ""
  var eventSubName = ""
  var cilentDimens: MutableMap<String, String> = mutableMapOf()
  var dimens: MutableMap<String, String> = mutableMapOf()
  var extras: MutableMap<String, String> = mutableMapOf()
  var values: MutableList<EventValue> = mutableListOf()

  @DontProguardClass
  class EventValue {
    var key = ""
    var value: Number = 0
    var calAction = ""
  }
}
