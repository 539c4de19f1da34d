package com.torlanix.module.coupon.ui.list

import android.os.Bundle

/**
 * One page of the coupon pager: the fragment's class name (built through the fragment manager's
 * factory, so a restored pager builds it the same way), its arguments and the tab's title.
 */
data class CouponTab(val className: String, val arguments: Bundle?, val title: String)
