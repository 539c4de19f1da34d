/*
 * Routing-info block that hands ClearTopActivityBlock to the builder's activity step.
 */
package app.checkout.quickcheckout

import app.routing.InfoBuilder

internal object ClearTopWithInfoBlock : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.activity(ClearTopActivityBlock)
    }
}
