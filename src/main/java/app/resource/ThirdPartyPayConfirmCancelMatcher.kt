package app.resource

import app.navigation3.PageType

/**
 * True when the value resolves to either the third-party pay confirm or cancel page type.
 */
object ThirdPartyPayConfirmCancelMatcher : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return PageType.from(value) == PageType.ThirdPartyPayConfirm || PageType.from(value) == PageType.ThirdPartyPayCancel
    }
}
