package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the store list (O2OLocationListFragment): the shop whose stores it lists. */
data class O2OLocationListFragmentArgs(
    val shopId: Int,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("shopId", shopId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs =
            O2OLocationListFragmentArgs(bundle.getInt("shopId"))
    }
}
