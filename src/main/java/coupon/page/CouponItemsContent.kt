/*
 * Item renderer for a lazy list of filter options. Each index draws a chip with the option's name
 * and selection state, and a click passes that option to the view model.
 */
package coupon.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.AppStyles
import coupon.filter.FilterChip
import filters.CouponFilterOption

class CouponItemsContent(
  val items: List<CouponFilterOption>,
  val viewModel: CouponPageViewModel
): @Composable (LazyItemScope, Int)->Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // index must be a valid position in items, or the lookup throws.
    FilterChip(
      modifier = AppStyles.clickable(Modifier.padding(horizontal = 4.dp), ItemClickAction(viewModel, items, index), true),
      text = items[index].name,
      selected = items[index].isSelected()
    )
  }
}
