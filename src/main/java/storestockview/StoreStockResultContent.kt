/*
 * Shows the store-stock result in one of two states: while isLoading holds, only a progress
 * circle, with stockList and descriptionText left unused; once it is false, ItemsContent gets the
 * list, text and moveToStoreDetail.
 */
package storestockview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torlanix.data.model.storestock.StoreStockItemData
import storestock.view.ItemsContent

/** The store-stock result: a progress circle while loading, then the description and the stores' rows. */
@Composable
fun StoreStockResultContent(
    stockList: List<StoreStockItemData>,
    descriptionText: String,
    moveToStoreDetail: (StoreStockItemData) -> Unit,
    isLoading: Boolean,
) {
    if (isLoading) {
        // fillMaxSize plus Center alignment puts the circle in the middle of whatever space the
        // caller gives.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        ItemsContent(stockList, descriptionText, moveToStoreDetail)
    }
}
