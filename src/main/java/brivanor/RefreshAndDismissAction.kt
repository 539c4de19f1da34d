package brivanor

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class RefreshAndDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingEntryDialogFragment
) : Function0<Unit> {
    /**
     * Refreshes the fragment before dismissing the dialog, so the refresh starts while the dialog
     * is still showing.
     */
    override operator fun invoke() {
        BrivaNorFragmentV3.refresh(fragment)
        dialog.dismiss()
    }
}
