/*
 * Renders the store stock list in Compose. ItemsContent shows an optional description, then either
 * a centred placeholder for an empty list or a lazily scrolled column of rows. Each row comes from
 * Item, with a location glyph and the store name on the left and the store's state text on the
 * right. Tapping a row passes the whole StoreStockItemData back through onItemClick.
 */
package storestock.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.DrawableIds
import app.resource.StringResources
import app.resources.ColorRes
import app.resources.StringIds
import app.ui.compose.AppStyles
import com.torlanix.data.model.storestock.StoreStockItemData

@Composable
fun EmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableIds.bg_no_retail_store_search_result),
            contentDescription = "EmptyImage"
        )
        Text(stringResource(StringResources.store_stock_no_result), modifier = Modifier.padding(top = 6.dp))
    }
}

@Composable
fun Item(storeName: String, storeState: String, onClick: () -> Unit) {
    Row(
        modifier = AppStyles.clickable(Modifier.padding(vertical = 12.dp).fillMaxWidth(), { onClick() }, true),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets the name side shrink so the state text keeps its room, without
        // stretching the name when it is short.
        Row(
            modifier = Modifier.weight(1f, false)
        ) {
            // The location icon is a text glyph taken from a string resource and drawn with
            // AppStyles.fontFamily(), so it is coloured and sized like the label.
            Text(
                text = stringResource(StringIds.icon_location_o),
                color = colorResource(ColorRes.cms_color_regularBlue),
                fontSize = AppStyles.dpToSp(20.dp),
                fontFamily = AppStyles.fontFamily()
            )
            Text(
                text = storeName,
                modifier = Modifier.padding(start = 6.dp),
                color = colorResource(ColorRes.cms_color_regularBlue),
                fontSize = AppStyles.dpToSp(15.dp)
            )
        }
        // The state is capped at 160 dp, right-aligned and pinned to the row top, so long text
        // wraps within its column instead of crowding the name.
        Text(
            modifier = Modifier.widthIn(max = 160.dp).padding(start = 6.dp).align(Alignment.Top),
            text = storeState,
            color = colorResource(ColorRes.cms_text_default_color),
            fontSize = AppStyles.dpToSp(15.dp),
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun ItemsContent(
    data: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit
) {
    // The state is remembered on every pass, so scroll position survives the list going empty and
    // filling again.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A description that is empty or only whitespace adds neither text nor padding.
        if (description.isNotBlank()) {
            Text(description, modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp))
        }
        if (data.isEmpty()) {
            EmptyContent()
        } else {
            LazyColumn(state = state) {
                // storeId keys keep row identity across updates, and LazyColumn needs these keys
                // to be unique.
                items(data, key = { it.storeId }) { item ->
                    Item(item.storeName, item.getAppropriateString(), onClick = { onItemClick(item) })
                }
            }
        }
    }
}
