/*
 * Tests whether a string resolves, via PageType.from, to the BoCPay page type.
 */
package app.resource

import app.navigation3.PageType

object BoCPayMatcher : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return PageType.from(value) == PageType.BoCPay
    }
}
