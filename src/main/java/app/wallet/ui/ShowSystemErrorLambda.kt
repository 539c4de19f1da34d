/*
 * Callback that finishes the given activity with the SystemError action as its result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

object ShowSystemErrorLambda : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
    }
}
