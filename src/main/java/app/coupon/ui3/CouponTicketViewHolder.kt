/*
 * Wraps any View as a coupon holder and adds no behavior.
 */
package app.coupon.ui3

import android.view.View
import coupon.holder.BaseCouponHolder

class CouponTicketViewHolder(itemView: View) : BaseCouponHolder(itemView)
