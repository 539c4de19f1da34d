package app.resource

import app.navigation3.PageType

/**
 * Tests whether a string resolves, via PageType.from, to either the PXPay confirm or cancel page
 * type.
 */
object PxPayConfirmCancelMatcher : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return PageType.from(value) == PageType.PXPayConfirm || PageType.from(value) == PageType.PXPayCancel
    }
}
