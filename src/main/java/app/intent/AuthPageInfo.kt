/*
 * When invoked with an InfoBuilder, adds an AuthPageBundle to it, passing the factory object
 * itself rather than a built Bundle.
 */
package app.intent

import android.os.Bundle
import app.routing.InfoBuilder

class AuthPageInfo(
    val extras: Bundle,
    val isFromAuthPage: Boolean,
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.add(AuthPageBundle(extras, isFromAuthPage))
    }

}
