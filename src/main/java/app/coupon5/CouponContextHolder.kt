/*
 * Holds a single Android Context, exposed as a read-only public property.
 */
package app.coupon5

import android.content.Context

class CouponContextHolder(val context: Context)
