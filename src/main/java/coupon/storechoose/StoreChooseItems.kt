package coupon.storechoose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import coupon.util.CouponStrings

/**
 * One store row of the store picker: a radio showing whether the store is checked, the store's
 * "city / location" name and address, a divider under every row but the last. A row with
 * [onSelect] checks its store when tapped; without it (stores with no coupons left) it is greyed.
 */
@Composable
internal fun StoreItemRow(
    modifier: Modifier = Modifier,
    store: CouponStoreLocation,
    isLast: Boolean,
    onSelect: ((CouponStoreLocation) -> Unit)?,
) {
    val textColor = colorResource(if (onSelect != null) ColorRes2.cms_color_black_20 else ColorRes2.cms_color_black_40)
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onSelect != null) Modifier.clickable { onSelect(store) } else Modifier)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = store.isChecked,
                onClick = if (onSelect != null) ({ onSelect(store) }) else null,
                enabled = onSelect != null,
            )
            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text(text = store.name, color = textColor, fontWeight = FontWeight.Bold, fontSize = AppStyles.fontSize(14.dp))
                Text(text = store.address, color = textColor, fontSize = AppStyles.fontSize(12.dp))
            }
        }
        if (!isLast) {
            Divider(thickness = 1.dp, startIndent = 12.dp)
        }
    }
}

/** A row of the "other stores" section: the store at the index, not selectable. */
internal class OtherStoreItemContent(
    private val items: List<Any?>,
    private val stores: List<Any?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        StoreItemRow(
            modifier = Modifier.fillMaxWidth(),
            store = items[index] as CouponStoreLocation,
            isLast = index == stores.lastIndex,
            null
        )
    }
}

@Composable
private fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = colorResource(ColorRes2.cms_color_black_40),
        fontSize = AppStyles.fontSize(13.dp),
    )
}

/**
 * The store list's fixed rows: the empty-search view, and the header and divider of the section
 * of stores with coupons left and of the other stores.
 */
internal object ColorResources {
    val emptyItem: @Composable LazyItemScope.() -> Unit = { EmptyStoreView(Modifier.fillMaxWidth()) }
    val headerItem: @Composable LazyItemScope.() -> Unit =
        { SectionHeader(stringResource(CouponStrings.coupon_store_selector_available)) }
    val dividerItem: @Composable LazyItemScope.() -> Unit = { Divider(thickness = 1.dp) }
    val otherHeaderItem: @Composable LazyItemScope.() -> Unit =
        { SectionHeader(stringResource(CouponStrings.coupon_store_selector_unavailable)) }
    val otherDividerItem: @Composable LazyItemScope.() -> Unit = { Divider(thickness = 1.dp) }
}
