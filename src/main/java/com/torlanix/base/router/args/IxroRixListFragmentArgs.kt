package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the staff boards' list (route com.torlanix.base.router.args.IxroRixListFragment): the brands to show, or all when null. */
data class IxroRixListFragmentArgs(
    val brands: Array<String>?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("brands", brands)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxroRixListFragmentArgs = IxroRixListFragmentArgs(bundle.getStringArray("brands"))
    }
}
