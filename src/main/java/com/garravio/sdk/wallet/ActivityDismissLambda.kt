/*
 * Adapts a ConfirmToPayFragment into a function on FragmentActivity that ignores the activity and
 * calls onDismiss on the fragment's confirm view model.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ActivityDismissLambda(private val fragment: ConfirmToPayFragment) :
    (FragmentActivity) -> Unit {

    override fun invoke(p1: FragmentActivity) {
        ConfirmToPayFragment.getConfirmViewModel(fragment).onDismiss()
    }
}
