/*
 * Feeds its fields into a LoginMainBundle2 and adds that factory to the InfoBuilder.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import app.routing.InfoBuilder

class LoginMainInfo(
    val routeMeta: RouteMeta?,
    val requestCode: String?,
    val phoneNumber: String?,
    val ecData: Bundle?,
    val eventVersion: String?,
    val eventList: String?,
    val fromPath: String? = null,
    val action: String? = null,
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        // Values are matched by position: requestCode fills stringArgOne, phoneNumber
        // stringArgTwo, ecData extras, eventVersion stringArgThree and eventList stringArgFour.
        val bundle = LoginMainBundle2(
            routeMeta, requestCode, phoneNumber, ecData, eventVersion, eventList, fromPath, action,
        )
        infoBuilder.add(bundle)
    }

}
