/*
 * Hands the given activity to finishWithResult with ActionHolder.SystemError as the result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

internal object SystemErrorDialogLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
    }
}
