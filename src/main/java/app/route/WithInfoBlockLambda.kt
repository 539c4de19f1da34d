/*
 * Builder step that passes an optional activity block on to the builder; a null block adds
 * nothing.
 */
package app.route

import app.routing.InfoBuilder
import app.scope.ActivityScope

class WithInfoBlockLambda(val block: (ActivityScope.() -> Unit)?): (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        block?.let { withInfo.activity(it) }
    }
}
