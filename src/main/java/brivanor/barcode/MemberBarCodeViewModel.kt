/*
 * Holds the repo and two live data, each created on first access: one for loading state and one
 * for completion signals.
 */
package brivanor.barcode

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2

class MemberBarCodeViewModel(
    val repo: MemberBarCodeRepo
) : ViewModel() {

    val loadingLiveData = lazy { MutableLiveData2<LoadingState>() }
    val completionLiveData = lazy { MutableLiveData2<Unit>() }
}
