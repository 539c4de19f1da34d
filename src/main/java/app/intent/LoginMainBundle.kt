/*
 * Each call returns a new Bundle holding mainTab and subTab under keys of the same names; subTab
 * is handed to the writer even when null.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter

class LoginMainBundle(private val mainTab: String, private val subTab: String?): () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = Bundle()
        RouteArgsWriter.put(String::class.java, bundle, mainTab, "mainTab")
        RouteArgsWriter.put(String::class.java, bundle, subTab, "subTab")
        return bundle
    }
}
