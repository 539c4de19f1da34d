package com.torlanix.web

/**
 * The privacy page (the login page's privacy link, AppNavigator.createContentRedirect): the web
 * page at the "com.torlanix.extra.url" argument; the bottom bar is hidden on it.
 */
class PrivacyFragment : WebViewWithControlsFragment()
