package com.torlanix.web

import config.GsonHolder

/**
 * The shop's own web pages that the app opens by route key only (RegularOrderFragment,
 * QuestionInsertFragment, MyLocationBooksFragment, ShoppingGuideFragment, PointSwapRelayWebView).
 * The tree names no path for them: as GsonHolder.shopServiceIntroUrlFormat, each path is the page's
 * name on the shop's web host, "https://{config.token}/V2/{page}?shopId={config.shopName}".
 */
object ShopWebPages {

    /** The link of the shop's web page [page], read when it is built so it follows the current settings. */
    @JvmStatic
    fun pageUrl(page: String): String {
        val site = GsonHolder.config
        return "https://" + site.token + "/V2/" + page + "?shopId=" + site.shopName
    }
}
