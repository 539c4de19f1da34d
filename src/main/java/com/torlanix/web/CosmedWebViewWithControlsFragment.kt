package com.torlanix.web

/**
 * A Cosmed shop's VIP member links in the member zone: the page named by the "com.torlanix.extra.url"
 * argument, shown as WebViewWithControlsFragment shows its pages.
 */
class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment()
