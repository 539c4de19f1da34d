package com.torlanix.base.router.args.brands

import android.os.Bundle

/** Arguments of the A-Z brand list (BrandListFragment): it takes none, so its bundle is empty. */
class BrandListFragmentArg {
    fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandListFragmentArg = BrandListFragmentArg()
    }
}
