package app.resource

import app.navigation3.PageType

/**
 * Tests whether a string resolves, via PageType.from, to the JKOPay page type.
 */
object JkoPayMatcher : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return PageType.from(value) == PageType.JKOPay
    }
}
