package shoppingcart.cyletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftSalePage
import com.torlanix.data.model.shoppingcart.v4.SelectedGift
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import shoppingcart.giftselector.CyleTixRepo
import shoppingcart.giftselector.state.ViewState
import uimodel.GiftCatalogInfo

/** The cart's gift picker for one promotion: its gift catalog (built by [CyleTixFetchCoroutine]), loading and dialog state. */
class CyleTixViewModel(val repo: CyleTixRepo) : ViewModel() {
    val giftCatalogInfo = MutableStateFlow<GiftCatalogInfo?>(null)
    val isLoading = MutableStateFlow(false)
    val viewState = MutableStateFlow<ViewState>(ViewState.Default)

    /** Loads the promotion's gift list; errors go to the app's error handler. */
    fun fetch() {
        isLoading.value = true
        viewModelScope.launch { CyleTixFetchCoroutine(true, this@CyleTixViewModel).run() }
    }

    /** The pick among [selectedGift] that is one of [salePage]'s SKUs, or null. */
    fun findSelectedGift(selectedGift: List<SelectedGift>, salePage: GiftSalePage): SelectedGift? {
        val skuIds = salePage.skuPropertySetList?.mapNotNull { it.skuId?.toLong() } ?: emptyList()
        return selectedGift.find { it.saleProductSKUId in skuIds }
    }
}
