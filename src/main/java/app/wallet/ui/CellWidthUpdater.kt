/*
 * Stores a measured pixel width, converted to Dp, as one purchase channel's cell width.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garravio.sdk.wallet.PurchaseChannel

class CellWidthUpdater(
    private val cellWidths: MutableState<List<Dp>>,
    private val slot: PurchaseChannel,
    private val density: Density
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        // Copies into a new list so the state receives a new value; changing the old list in place
        // would not notify readers.
        cellWidths.value = cellWidths.value.toMutableList().apply {
            this[slot.ordinal] = with(density) { intValue.toDp() }
        }
    }
}
