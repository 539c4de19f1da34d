package com.torlanix.product

import androidx.lifecycle.MutableLiveData

/** Tells the product card lists to refresh their cards (the coupon product page observes it). */
object ProductCardNotifier {
    val refreshEvent = MutableLiveData<Unit>()
}
