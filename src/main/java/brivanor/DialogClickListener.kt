/*
 * Handles a dialog button click with one of two actions, picked by the discriminator: running a
 * dialog behavior's positive callback, or ending the session through the fragment's view model.
 */
package brivanor

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import coupon.dialog.ValleLorDialog
import kotlinx.coroutines.launch

// discriminator: 0 = target is the member zone fragment, anything else = target is a dialog behavior
class DialogClickListener(private val target: Any, private val discriminator: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (discriminator != 0) {
             // The cast throws ClassCastException if the target is not a DialogBehavior, and a
             // null callback makes the click do nothing.
             val callback = (target as ValleLorDialog.DialogBehavior).positiveBehavior
             if (callback != null) {
                 callback.invoke()
             }
        } else {
             val fragment = target as BrivaNorFragmentV3
             val viewModel = fragment.viewModel

             // Running in viewModelScope ties the session-ending work to the view model's
             // lifetime, so it is cancelled when the view model is cleared.
             viewModel.viewModelScope.launch {
                 EndSessionCoroutine(true, viewModel).invoke()
             }
        }
    }
}
