package com.torlanix.web

/**
 * A family-brand shop's brand links in the app (ShopBrandO2OView.openUrl): the page named by the
 * "com.torlanix.extra.url" argument, shown as WebViewWithControlsFragment shows its pages.
 */
class FamilyWebViewWithControlsFragment : WebViewWithControlsFragment()
