/*
 * Dismisses the error popup when invoked. When the state's shouldGoBack is true, it also sends a
 * back press through the fragment's activity dispatcher, after the popup is dismissed.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class ErrorDismissLambda(
    private val state: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: MemberCardManagerFragment
) : Function0<Unit> {
    override operator fun invoke() {
        if (state.shouldGoBack) {
            popup.dismiss()
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        } else popup.dismiss()
    }
}
