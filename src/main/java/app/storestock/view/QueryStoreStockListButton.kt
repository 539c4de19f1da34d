/*
 * Shows a full-width button titled with the store-stock query string. A tap calls
 * queryStoreStockResult directly with nothing checked here, so any check that a SKU is chosen
 * belongs in that callback.
 */
package app.storestock.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppStyles
import resource.StringResources

/** The store-stock query's button: asks for the stores' stock of the chosen SKU ([queryStoreStockResult]). */
@Composable
fun QueryStoreStockListButton(queryStoreStockResult: () -> Unit) {
    // Because fillMaxWidth comes before padding, the button spans the width less 16 dp on each
    // side.
    Button(
        onClick = queryStoreStockResult,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(5.dp),
    ) {
        Text(text = stringResource(StringResources.store_stock_query_title), fontSize = AppStyles.fontSize(16.dp))
    }
}
