/*
 * Shows a confirm dialog with the back-interrupt description when back is pressed, and gives it a
 * BackPressAction that carries the callback, the optional onBack, the isEnabled flag and the
 * fragment, to run once the user confirms.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.ConfirmDialogFragment

class BackInterruptHandler(
    private val fragment: Fragment,
    private val onBack: (() -> Unit)?,
    private val isEnabled: Boolean
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
            ConfirmDialogFragment()
                .apply {
                    desc = fragment
                        .getString(R.string.back_interrupt_description)
                    setOnConfirm(
                        BackPressAction(
                            callback,
                            onBack,
                            isEnabled,
                            fragment
                        )
                    )
                }
                .show(fragment.requireActivity())
    }
}
