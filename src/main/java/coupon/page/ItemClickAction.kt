/*
 * Click handler that passes the option at a fixed index to the view model's selection.
 */
package coupon.page

import filters.CouponFilterOption

class ItemClickAction(
  val viewModel: CouponPageViewModel,
  val items: List<CouponFilterOption>,
  val index: Int,
): ()-> Unit {
  override fun invoke() {
    val currItem = items[index]
    viewModel.selectItem(currItem)
  }
}
