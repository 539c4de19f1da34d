package com.torlanix.product

import com.torlanix.web.WebViewWithControlsFragment

/**
 * All reviews of a sale page (the product page's review summary link and "more reviews" footer):
 * the web page at the "com.torlanix.extra.url" argument, the sale page's review page
 * (app.link.toJson of its id).
 */
class ProductAllReviewFragment : WebViewWithControlsFragment()
