package shoppingcart.cyletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftSalePage
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionSelectedCondition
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

    /**
     * A gift's box ticked ([isChecked]) or cleared: the gift at [index] of step [promotionTag] is picked once, or no
     * more. A tick is refused (the alarm's string id returned, nothing changed) when the gift has no stock left or
     * its step already holds as many gifts as it allows; null when the pick is taken.
     */
    fun select(index: Int, promotionTag: String, isChecked: Boolean): Int? {
        val step = giftCatalogInfo.value?.steps?.find { it.promotionTag == promotionTag } ?: return null
        val gift = step.telreMex.getOrNull(index) ?: return null
        if (isChecked) {
            if (gift.canSelectQty <= 0) return StringResourceIds.shopping_cart_promotion_gift_selector_alarm_no_stock
            if (step.selectedCount() >= step.canSelectedQty) return StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count
        }
        update(promotionTag, index, if (isChecked) 1 else 0)
        return null
    }

    /**
     * The quantity picker's [count] for the picked gift at [index] of step [promotionTag], kept within the gift's
     * stock and what its step still allows; the quantity taken is returned (the picker shows it).
     */
    fun setQuantity(index: Int, count: Int, promotionTag: String): Int {
        val step = giftCatalogInfo.value?.steps?.find { it.promotionTag == promotionTag } ?: return 0
        val gift = step.telreMex.getOrNull(index) ?: return 0
        val room = step.canSelectedQty - (step.selectedCount() - gift.selectedQty)
        val qty = count.coerceAtMost(minOf(gift.canSelectQty, room)).coerceAtLeast(0)
        update(promotionTag, index, qty)
        return qty
    }

    /** The catalog with the gift at [index] of step [promotionTag] picked [qty] times (0: not picked). */
    private fun update(promotionTag: String, index: Int, qty: Int) {
        val info = giftCatalogInfo.value ?: return
        val steps = info.steps.map { step ->
            if (step.promotionTag != promotionTag) step else step.copy(telreMex = step.telreMex.mapIndexed { i, gift ->
                if (i == index) gift.copy(selectedQty = qty, enableSelectedQty = qty > 0) else gift
            })
        }
        giftCatalogInfo.value = info.copy(steps = steps, selectedCount = steps.sumOf { it.selectedCount() })
    }

    /**
     * The picks, one condition a step (its tag and the picked gifts' SKUs and quantities), kept in the cart for the
     * promotion; the cart page recalculates with them once it shows again.
     */
    fun saveSelections() {
        val steps = giftCatalogInfo.value?.steps ?: return
        val conditions = steps.map { step ->
            GiftPromotionSelectedCondition(step.promotionTag, step.telreMex.filter { it.selectedQty > 0 }.map {
                SelectedGift(it.skuId.toLong(), it.selectedQty)
            })
        }
        repo.shoppingCartDataManager.setGiftSelections(repo.promotionId, ArrayList(conditions))
        repo.shoppingCartDataManager.notifyCartChanged()
    }
}
