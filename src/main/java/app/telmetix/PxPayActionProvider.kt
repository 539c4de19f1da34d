/*
 * Exposes the shared PXPay dialog action through the ActionProvider2 contract.
 */
package app.telmetix

import app.action.ActionProvider2

class PxPayActionProvider : ActionProvider2 {

    override val action = ShowPxPayDialogAction.instance
}
