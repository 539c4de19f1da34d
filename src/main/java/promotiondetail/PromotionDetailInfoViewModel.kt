/*
 * Holds the repository and the two LiveData holders that setupDataCoroutine posts to; each public
 * property is the same instance as its internal one.
 */
package promotiondetail

import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2

class PromotionDetailInfoViewModel : ViewModel() {

    internal val repo = PromotionDetailInfoRepo()

    internal val detailInfoData = MutableLiveData2<DetailInfoEvent>()
    val detailInfoLiveData = detailInfoData

    internal val loadingState: MutableLiveData2<Boolean> = MutableLiveData2(false)
    val loadingLiveData = loadingState
}
