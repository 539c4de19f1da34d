package app.product.sku

import androidx.lifecycle.MediatorLiveData
import app.option.OptionItem
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import skuoption.OptionGroups
import ui.layoutchange.LayoutChangeUtils.findLayoutChangeParent
import ui.layoutchange.LayoutChangeUtils.notifyLayoutChange

/**
 * Follows the regular-order options: the delivery periods go to the period option view ([data]), and the period
 * row and the delivery times field show only while the regular buy type is chosen.
 */
internal class RegularOrderPeriodBinder(
    private val skuView: ProductSkuLayout,
    private val periodOption: ProductSkuOptionView,
    private val timesLayout: RegularOrderTimesLayout,
    private val data: MediatorLiveData<List<OptionItem>>
) : (OptionGroups?) -> Unit {

    override fun invoke(p1: OptionGroups?) {
        p1?.groupings?.let { data.postValue(it) }
        notifyLayoutChange(
            findLayoutChangeParent(timesLayout),
            SkuOptionVisibilityUpdater(p1, periodOption, skuView, timesLayout)
        )
    }
}
