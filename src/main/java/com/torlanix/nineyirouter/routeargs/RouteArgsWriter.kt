package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

/** Writes one route argument into a bundle by its declared type (the same rules as the route table's defaults). */
object RouteArgsWriter {
    @JvmStatic
    fun put(type: Class<*>, bundle: Bundle, value: Any?, name: String) =
        RouteArgType.forClass(type).put(bundle, name, value)
}

/** [RouteArgsWriter] under the name some argument builders use. */
object RouteArgsBundler {
    @JvmStatic
    fun putArg(type: Class<*>, bundle: Bundle, value: Any?, name: String) = RouteArgsWriter.put(type, bundle, value, name)
}
