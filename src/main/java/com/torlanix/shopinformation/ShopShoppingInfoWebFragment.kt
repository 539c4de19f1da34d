package com.torlanix.shopinformation

import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop-information page's shopping-information tab: a web page, the "com.torlanix.extra.url"
 * argument. ShopInformationTabObserver opens it with no arguments and the tree names no page for it,
 * so the tab stays empty.
 */
class ShopShoppingInfoWebFragment : WebViewWithControlsFragment()
