/*
 * Same as ShowSystemErrorLambda: finishes the given activity with SystemError as its result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

object ShowSystemErrorLambdaAlt : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
    }
}
