package brivanor

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class RefreshAndDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingEntryDialogFragment
) : Function0<Unit> {
    /**
     * Opens the LINE binding privacy dialog (BrivaNorFragmentV3.refresh), then dismisses the entry dialog.
     */
    override operator fun invoke() {
        BrivaNorFragmentV3.refresh(fragment)
        dialog.dismiss()
    }
}
