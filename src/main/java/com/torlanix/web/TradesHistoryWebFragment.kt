package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs

/**
 * The purchase-history web page (route TradesHistoryWebFragmentRouteSpec, behind the login
 * interceptor): the page at its TradesHistoryWebFragmentArgs url.
 */
class TradesHistoryWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = TradesHistoryWebFragmentArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
