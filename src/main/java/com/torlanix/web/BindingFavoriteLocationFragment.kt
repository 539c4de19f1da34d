package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs

/**
 * The favourite-store binding page (route BindingFavoriteLocationRoute; a shop link
 * ".../V2/Location/BindingFavoriteLocation..." that BindingFavoriteLocationUrlDeterminer takes):
 * the page at its BindingFavoriteLocationFragmentArgs url.
 */
class BindingFavoriteLocationFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = BindingFavoriteLocationFragmentArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
