package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the referee list (LocationRefereeListFragment): whether the shopper is already bound to a referee. */
data class LocationRefereeListFragmentArgs(
    val isBindMan: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isBindMan", isBindMan)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationRefereeListFragmentArgs =
            LocationRefereeListFragmentArgs(bundle.getBoolean("isBindMan"))
    }
}
