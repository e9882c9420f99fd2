// Stand-in for the host app's Kotlin extensions (com.yy.appbase.extension): a nullable flag read as false when unset.
package com.yy.appbase.extension

fun Boolean?.isTrue(): Boolean = this == true
