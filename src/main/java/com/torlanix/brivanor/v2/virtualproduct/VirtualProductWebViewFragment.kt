package com.torlanix.brivanor.v2.virtualproduct

import android.os.Bundle
import app.redirect.RedirectType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.web.WebViewWithControlsFragment
import config.GsonHolder

/**
 * The virtual products' web page (route VirtualProductRouteSpec, behind the login interceptor): the
 * member's e-vouchers or NFTs, or their directions, as its VirtualProductArgs type says. The page is
 * the shop's redirect of that type: "https://{config.token}/{redirectPath}?shopId=..&type={parameter}"
 * (the tree gives the path and the value; the query's name is the argument's, type).
 */
class VirtualProductWebViewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = redirectUrl(VirtualProductArgs.fromBundle(it).type) }
        super.onCreate(savedInstanceState)
    }

    private fun redirectUrl(type: RedirectType): String {
        val site = GsonHolder.config
        return "https://" + site.token + "/" + type.redirectPath + "?shopId=" + site.shopName + "&type=" + type.parameter
    }
}
