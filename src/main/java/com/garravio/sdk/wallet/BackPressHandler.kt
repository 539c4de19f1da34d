/*
 * Stateless callback that replays a back press through the activity's dispatcher.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object BackPressHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
