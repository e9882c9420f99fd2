// Stand-in for the host app's dynamic-resource library (com.yy.hiyo.dyres): the registry of each
// module's resource set, keyed by module id.
package com.yy.hiyo.dyres.inner

object DRSet {
    private val sets = LinkedHashMap<String, IDR>()

    @Synchronized
    fun init(idr: IDR) {
        sets[idr.moduleId()] = idr
    }
}
