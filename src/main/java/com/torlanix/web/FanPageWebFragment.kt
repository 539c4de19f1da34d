package com.torlanix.web

import android.os.Bundle

/**
 * The shop's Facebook fan page shown as a web page (the main tabs' and the sidebar's fan page when
 * the shop shows it as a web view): the page at the "com.torlanix.extra.url" argument
 * (https://www.facebook.com/{the FacebookPage feature's value}).
 */
class FanPageWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("com.torlanix.extra.url")
        hasValidUrl = !url.isNullOrBlank()
    }
}
