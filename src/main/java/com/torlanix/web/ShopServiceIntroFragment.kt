package com.torlanix.web

/**
 * The shop's service introduction (AppNavigator.buildShopServiceIntro): the web page at the
 * "com.torlanix.extra.url" argument.
 */
class ShopServiceIntroFragment : WebViewWithControlsFragment()
