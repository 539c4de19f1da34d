/*
 * Forwards dataUrl, flags, requestCode, action and extras in that order to ExternalDestinationArgs
 * and returns its Bundle, passing the nullable fields through with no defaults.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs

class ExternalDestinationBundle(
    val dataUrl: String?,
    val flags: Int,
    val requestCode: Int,
    val action: String?,
    val extras: Bundle?
) : () -> Bundle {

    override fun invoke(): Bundle {
        return ExternalDestinationArgs(dataUrl, flags, requestCode, action, extras)
            .toBundle()
    }

}
