package androidx.compose.ui.graphics.colorspace

import app.navigation3.SortOption
import app.salepage.ui.ResultCallback

/** The order sheet's listener (ResultCallback) over a function: the chosen order is handed to [onOrderSelected]. */
class OrderSheetResultCallback(private val onOrderSelected: (SortOption) -> Unit) : ResultCallback {
    override fun onResult(sortOption: SortOption) = onOrderSelected(sortOption)
}
