/*
 * Stateless composable: storePrices flows straight into nested Columns with no remembered state,
 * so each recomposition redraws from the list passed in. The only value derived here is each
 * line's price text, built from the optional prefix and PriceFormatter's output; the rest is
 * layout.
 */
package app.scan.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import com.torlanix.data.model.scan.ScanResultData
import v4.PriceFormatter

/**
 * The scan result's store prices (scan/ScanResultContent): one white card a store, its name, then each
 * price line (what it is for on the left, the prefix and the price in the shopper's currency on the right).
 */
@Composable
fun ScanStorePriceList(storePrices: List<ScanResultData.StorePrice>) {
    // With an empty list only this column remains, 24dp tall from its 12dp top and bottom padding.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp)) {
        // Modifier order matters for each card: the 8dp bottom padding comes before background, so
        // it is a gap between cards, while the 16dp padding after it insets the content inside the
        // white card.
        storePrices.forEach { store ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(5.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = store.storeName,
                    color = colorResource(id = ColorRes2.cms_text_default_color),
                    fontSize = AppStyles.dpToSp(14.dp),
                    fontWeight = FontWeight.Bold,
                )
                // Lines with neither a price nor a prefix are dropped even if they have a title.
                // The spacer sits inside the loop, so each kept line is 8dp below the item above
                // it.
                store.items.filter { it.price != null || it.pricePrefix != null }.forEach { item ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // weight(1f) gives the title all the width the price text leaves, which
                        // pushes the price to the right edge.
                        Text(
                            text = item.title ?: "",
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = ColorRes2.cms_color_black_20),
                            fontSize = AppStyles.dpToSp(12.dp),
                        )
                        // listOfNotNull skips a missing part. Prefix "from" with a price gives
                        // "from", a space and the formatted price; either part alone shows with no
                        // space.
                        Text(
                            text = listOfNotNull(item.pricePrefix, item.price?.let { PriceFormatter.create(it).toString() })
                                .joinToString(" "),
                            color = colorResource(id = ColorRes2.cms_text_default_color),
                            fontSize = AppStyles.dpToSp(14.dp),
                        )
                    }
                }
            }
        }
    }
}
