/*
 * State and actions of the coupon page: Compose mutable states for items, error, loading,
 * messages, filter and exchange, plus refresh, item selection, range selection and exchange
 * requests that report through a callback.
 */
package coupon.page

import androidx.compose.runtime.MutableState
import callbacks.CouponCallback
import filters.CouponFilterOption

interface CouponPageViewModel {
  val pageState: MutableState<List<CouponFilterOption>>
  val errorState: MutableState<Boolean>
  val loadingState: MutableState<Boolean>
  val messageState: MutableState<List<Any>>

  val filterState: MutableState<Boolean>

  fun refresh()

  fun selectItem(item: CouponFilterOption)
  fun selectRange(lastCursor: Long, selectedItem: Long)

  fun requestExchange(shopId: Long, couponId: Long, callback: CouponCallback)

  val exchangeState : MutableState<Boolean>
}
