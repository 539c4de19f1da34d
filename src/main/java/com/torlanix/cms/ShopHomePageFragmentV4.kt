package com.torlanix.cms

/**
 * The PX main page's Home channel (app.zenvadex.tabs.HomeTabAdapter) is the shop's CMS home page,
 * which stands in the tree as ShopHomePageFragmentV3.
 */
typealias ShopHomePageFragmentV4 = com.torlanix.shopapp.theme.ShopHomePageFragmentV3
