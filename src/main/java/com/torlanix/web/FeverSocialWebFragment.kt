package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs

/**
 * The FeverSocial event web page (route FeverSocialWebFragmentRouteInfo, behind the login
 * interceptor): the page at its FeverSocialWebFragmentArgs url.
 */
class FeverSocialWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = FeverSocialWebFragmentArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
