package app.cart2

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

/**
 * A regular-order page's choices for the SKU sheet: who runs the regular order, whether a one-time purchase is
 * offered, the delivery periods to pick from and the most deliveries.
 */
data class SkuSelection(
    val deliverPeriodList: List<Int>,
    val maxDeliverCount: Int,
    val provider: RegularOrderProvider,
    val option: RegularOrderOption,
)
