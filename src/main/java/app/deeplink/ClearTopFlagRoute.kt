/*
 * Route-info hook that registers ClearTopFlagAction as an action on the builder.
 */
package app.deeplink

import app.routing.InfoBuilder
import kotlin.jvm.internal.Lambda

object ClearTopFlagRoute : Lambda<Unit>(1), Function1<InfoBuilder, Unit> {
    override fun invoke(info: InfoBuilder) {
        info.action(ClearTopFlagAction)
    }
}
