package app.resource

import app.navigation3.PageType

/**
 * Tests whether a string resolves, via PageType.from, to either the LinePay confirm or cancel page
 * type.
 */
object LinePayConfirmCancelMatcher : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return PageType.from(value) == PageType.LinePayConfirm || PageType.from(value) == PageType.LinePayCancel
    }
}
