/*
 * Reloads the shopping cart activity by resetting its state, handling its current intent again,
 * then calling its reload controller.
 */
package app.pelmeto.callbacks

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ReloadActivityLambda(
    private val activity: ShoppingCartV2Activity,
) : () -> Unit {
    override fun invoke() {
        activity.resetState()
        activity.handleIntent(activity.intent)
        activity.reloadController.reload()
    }
}
