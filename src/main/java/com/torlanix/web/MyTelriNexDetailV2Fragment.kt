package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

/**
 * The order detail web page (route MyTradesDetailV2Route): the order page at its
 * MyTradesDetailFragmentArgs url.
 */
class MyTelriNexDetailV2Fragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = MyTradesDetailFragmentArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
