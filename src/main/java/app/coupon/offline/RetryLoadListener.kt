/*
 * Dialog listener that reloads offline-use data by calling the ViewModel's refresh(true) inside
 * viewModelScope, so the reload is cancelled when the ViewModel is cleared.
 */
package app.coupon.offline

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import kotlinx.coroutines.launch

class RetryLoadListener(val activity: CouponOfflineUseActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface , i: Int) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.refresh(true)
        }
    }
}
