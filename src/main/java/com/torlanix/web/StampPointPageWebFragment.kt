package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import com.torlanix.base.router.args.StampPointPageWebFragmentArg

/**
 * The stamp-card web page (route StampPointPageWebFragmentRouteInfo, behind the login interceptor;
 * a stamp push, a custom-page link with a stampinfo query and the member zone's stamp entry open it):
 * the shop's web page StampPointPage ([ShopWebPages.pageUrl]), with the stamp info of its
 * StampPointPageWebFragmentArg when it comes with one (the member zone's entry gives none).
 */
class StampPointPageWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val stampInfo = arguments?.takeIf { it.containsKey("stampInfo") }
            ?.let { StampPointPageWebFragmentArg.fromBundle(it).stampInfo }
        val page = ShopWebPages.pageUrl("StampPointPage")
        startUrl = if (stampInfo.isNullOrEmpty()) page else page + "&stampInfo=" + Uri.encode(stampInfo)
        super.onCreate(savedInstanceState)
    }
}
