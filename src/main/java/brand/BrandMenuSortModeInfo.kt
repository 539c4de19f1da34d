/*
 * Carries the current sort order as Compose state, a callback taking a possibly null SortOption,
 * and a curator check.
 */
package brand

import androidx.compose.runtime.State
import app.navigation3.SortOption
import app.salepage.ui.SalePageOrder

data class BrandMenuSortModeInfo(
    val currentSortMode: State<SalePageOrder?>,
    val selectedMode: (option: SortOption?) -> Unit,
    val isCuratorable: () -> Boolean,
)
