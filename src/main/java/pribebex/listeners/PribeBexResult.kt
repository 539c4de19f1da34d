package pribebex.listeners

import com.torlanix.data.model.brivanor.TotalBalancePointData
import vallelor.Coupon2

/** The points-exchange list's load: the member's point balance and the coupons offered for points. */
class PribeBexResult(val pointBalance: TotalBalancePointData, val couponItems: List<Coupon2>)
