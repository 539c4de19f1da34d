/*
 * Finishes the activity and passes ActionHolder.InitialFail as its result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

object InitialFailAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.InitialFail)
    }
}
