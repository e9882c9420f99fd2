// Stand-in for the host app's Kotlin extensions (com.yy.appbase.extensions): a log tag per class, text checks.
package com.yy.appbase.extensions

val Any.TAG: String
    get() = javaClass.simpleName

@JvmName("tagOf")
fun getTAG(owner: Any): String = owner.javaClass.simpleName

@JvmName("tagOfReceiver")
fun Any.getTAG(): String = javaClass.simpleName

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
