/*
 * Lays out one row: a 64 dp picture that Coil loads from the given URL, then the product name in
 * 14 dp text, 12 dp to its right.
 */
package app.storestock.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes
import app.ui.compose.AppStyles
import coil.compose.AsyncImage

/** The store-stock query's head: the product's picture (the chosen SKU's, when there is one) and its name. */
@Composable
fun ProductHeader(productImageUrl: String?, productName: String) {
    // Centring on the vertical keeps the name level with the middle of the picture, however many
    // lines it takes.
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The name is also the picture's content description. The fixed size holds the row's
        // height while the picture loads or when the URL is null.
        AsyncImage(model = productImageUrl, contentDescription = productName, modifier = Modifier.size(64.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = productName,
            color = colorResource(ColorRes.cms_color_black_20),
            fontSize = AppStyles.fontSize(14.dp),
        )
    }
}
