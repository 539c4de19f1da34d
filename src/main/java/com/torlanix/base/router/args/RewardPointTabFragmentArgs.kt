package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the reward-points tab page (RewardPointTabFragment): the shop whose points it shows. */
data class RewardPointTabFragmentArgs(
    val shopId: Int,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("shopId", shopId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs =
            RewardPointTabFragmentArgs(bundle.getInt("shopId"))
    }
}
