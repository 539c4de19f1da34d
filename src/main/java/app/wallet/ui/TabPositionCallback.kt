package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garravio.sdk.wallet.PurchaseChannel

/**
 * The stored-value tabs' label measurement (StoredValueTabs): keeps the measured width of [type]'s
 * label, in dp, at its ordinal in [widths], so the indicator under the selected tab is as wide as
 * its text.
 */
internal class TabPositionCallback(
    private val widths: MutableState<List<Dp>>,
    private val type: PurchaseChannel,
    private val density: Density,
) : (Int) -> Unit {
    override fun invoke(widthPx: Int) {
        val width = with(density) { widthPx.toDp() }
        widths.value = widths.value.toMutableList().also { it[type.ordinal] = width }
    }
}
