/*
 * Turns a fragment result bundle into one of three outcomes. An interruption flag finishes the
 * activity as cancelled, an error string shows the system error dialog, and otherwise the confirm
 * view model either fetches the pending transaction or sets SystemError.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.ActionHolder
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ConfirmToPayState

internal class FragmentResultHandler(private val fragment: ConfirmToPayFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val errored = bundle.getString("pay.err") != null
        val fragment = fragment
        val interrupted = bundle.getBoolean("pay.interrupt", false)
        // Interruption is checked first, so a bundle holding both the flag and an error cancels.
        if (interrupted) {
            fragment.requireActivity().finishWithResult(ActionHolder.Cancel)
        } else if (errored) {
            fragment.requireActivity()
                .showErrorDialog(description = fragment.getString(StringResources.error_dialog_system_description),
                    okAction = SystemErrorDialogLambda)
        } else {
            val vm = fragment.confirmViewModel
            val tran = vm.pendingUuid
            // With no pending UUID there is nothing to look up.
            if (tran == null) vm.timeoutState.value =
                ConfirmToPayState.SystemError else vm.getTransactionDelayed(tran)
        }
    }

}
