/*
 * Dialog button listener that submits the first checked available store. It first sets a progress
 * state on the view model's uiState, then runs SubmitContinuation in the view model scope.
 */
package app.coupon.take2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import coupon.storechoose.ProgressState
import kotlinx.coroutines.launch

class ViewModelDialogListener(
    val activity: CouponStoreChooseActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val target = activity.viewModel
        val chosenStore = target.availableStores.firstOrNull {
            it.isChecked
        }
        // With no checked store the click does nothing, and uiState is left unchanged.
        if (chosenStore != null) {
            target.uiState.value = ProgressState(true, false)
            target.viewModelScope.launch(
                block = { SubmitContinuation(true, target, chosenStore).execute(this) }
            )
        }
    }
}
