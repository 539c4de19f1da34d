/*
 * Returns the tab count, which is the number of CouponMainTabEnum entries, read from a private
 * holder object.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlin.enums.enumEntries

object TabCountFunction : Function0<Int> {
    override fun invoke(): Int {
        return TabEntriesHolder.entries.size
    }

    private object TabEntriesHolder {
        val entries = enumEntries<CouponMainTabEnum>()
    }
}
