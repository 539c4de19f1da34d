/*
 * A dialog confirm action that launches LineChannelIdFetcher with the flag true in the view
 * model's scope, then dismisses the dialog.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class LineBindingConfirmAction(private val fragment: BrivaNorFragmentV3, private val dialog: LineBindingPrivacyDialog) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            LineChannelIdFetcher(this, true, viewModel).fetch()
        }
        // Dismissal happens right after launch, without waiting; the fetch keeps running in
        // viewModelScope after the dialog closes.
        dialog.dismiss()
    }
}
