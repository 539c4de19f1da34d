package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the my-orders web page (MyTelriNex): the order to open, or null for the order list. */
data class MyTelriNexArgs @JvmOverloads constructor(
    val orderId: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("orderId", orderId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTelriNexArgs = MyTelriNexArgs(bundle.getString("orderId"))
    }
}
