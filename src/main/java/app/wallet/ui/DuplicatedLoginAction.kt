/*
 * Finishes the activity and passes ActionHolder.DuplicatedLogin as its result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

object DuplicatedLoginAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.DuplicatedLogin)
    }
}
