package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import app.routing.InfoBuilder

/**
 * Route info step adding a LoginMainBundle2; the six values are forwarded in order, and swapping
 * same-typed strings would go unnoticed.
 */
class LoginMainInfo(
    val routeMeta: RouteMeta?,
    val stringArgOne: String?,
    val stringArgTwo: String?,
    val extras: Bundle?,
    val stringArgThree: String,
    val stringArgFour: String
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = LoginMainBundle2(
            routeMeta, stringArgOne, stringArgTwo, extras, stringArgThree, stringArgFour,
        )
        infoBuilder.add(bundle)
    }

}
