/*
 * When invoked with an InfoBuilder, puts the five external destination values, in the same order,
 * into an ExternalDestinationBundle and adds that factory to the builder.
 */
package app.intent

import android.os.Bundle
import app.routing.InfoBuilder

class ExternalDestinationInfo(
    val dataUrl: String?,
    val flags: Int,
    val requestCode: Int,
    val action: String?,
    val extras: Bundle?
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = ExternalDestinationBundle(dataUrl, flags, requestCode, action, extras)
        infoBuilder.add(bundle)
    }

}
