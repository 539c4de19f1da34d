/*
 * Creates a new Bundle that holds only extraUrl, which may be null, written through
 * RouteArgsBundler as a String under the key "extraUrl".
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ExtraUrlBundle(val extraUrl: String?) : () -> Bundle {

    override fun invoke(): Bundle {
        val extraUrlBundle = Bundle()
        RouteArgsBundler.putArg(String::class.java, extraUrlBundle, extraUrl, "extraUrl")
        return extraUrlBundle
    }

}
