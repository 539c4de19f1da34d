/*
 * Function object called with a FragmentActivity, which it ignores; it clears the owner view
 * model's userStatus, then calls getToken.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class ActivityDismissAction(
    private val owner: CreditCardManageFragment,
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        owner.getCardManageViewModel().userStatus.value = null
        owner.getCardManageViewModel().getToken()
    }
}
