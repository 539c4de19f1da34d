/*
 * Chooses what the scan result body shows: a loading indicator while loading, an empty view when
 * nothing was found, or the product information card. When prices are enabled, the card is
 * followed by per-store prices and a hint. Everything except the loading state sits on a full-size
 * light gray box.
 */
package scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.resources.ColorRes2
import app.scan.view.EmptyView
import app.scan.view.InformationCard
import app.scan.view.ScanStorePriceList
import app.ui.compose.ScanLoadingIndicator
import app.ui.compose.AppStyles.dpToSp
import com.torlanix.data.model.scan.ScanResultData

@Composable
fun ScanResultContent(loading: Boolean, notFound: Boolean, scanResult: ScanResultData?) {
    if (loading) {
        ScanLoadingIndicator()
        // Returning here skips the gray background box, so the indicator is drawn on its own.
        return
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0xFFF5F5F5))
    ) {
        // A null result is treated the same as not found, which also lets the else branch use
        // scanResult as non-null.
        if (notFound || scanResult == null) {
            EmptyView(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
                Text(
                    text = stringResource(id = StringResources.product_information),
                    color = colorResource(id = ColorRes2.cms_text_default_color),
                    fontSize = dpToSp(14.dp)
                )

                InformationCard(Modifier,
                    scanResult.name,
                    scanResult.internationalCode,
                    scanResult.salePage.link,
                    scanResult.salePage.content
                )

                // Both the store price list and the trailing hint depend on this flag; when it is
                // false, only the information card is shown.
                if (scanResult.isShowPrice) {
                    Text(
                        text = stringResource(id = StringResources.store_price),
                        color = colorResource(id = ColorRes2.cms_text_default_color),
                        fontSize = dpToSp(14.dp)
                    )
                    // Only stores that have at least one item with a price or price prefix
                    ScanStorePriceList(scanResult.storePrices.filter {
                        // A store is dropped if its item list is empty or if none of its items has
                        // a price or a prefix. For example, items [no price, no prefix] and [price
                        // set] keep the store, because the second item matches.
                        it.items.any { item ->
                            item.price != null || item.pricePrefix != null
                        }
                    })
                    Text(
                        text = stringResource(id = StringResources.scan_result_hint),
                        color = colorResource(id = ColorRes2.cms_color_black_20),
                        fontSize = dpToSp(12.dp)
                    )
                }
            }
        }
    }
}
