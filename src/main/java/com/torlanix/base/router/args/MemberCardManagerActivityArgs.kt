package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of MemberCardManagerActivity (the member-card manager): whether the shop is a Taiwan shop. */
data class MemberCardManagerActivityArgs(
    val isTaiwanShop: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isTaiwanShop", isTaiwanShop)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardManagerActivityArgs =
            MemberCardManagerActivityArgs(bundle.getBoolean("isTaiwanShop"))
    }
}
