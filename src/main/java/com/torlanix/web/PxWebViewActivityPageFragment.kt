package com.torlanix.web

/**
 * A PX activity web page: the web page at the "com.torlanix.extra.url" argument; the bottom bar is
 * hidden on it.
 */
class PxWebViewActivityPageFragment : WebViewWithControlsFragment()
