package coupon.holder

import android.view.View

/**
 * The coupon list's claim-all row (view type 9): the unclaimed count and the claim-all button,
 * whose tap runs [claimAllClickListener] (the list's; null: nothing).
 */
class ClaimAllViewHolder(val contentView: View, val claimAllClickListener: (() -> Unit)?) : BaseCouponHolder(contentView)
