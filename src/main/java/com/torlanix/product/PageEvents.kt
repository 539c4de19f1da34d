package com.torlanix.product

/** The product page's load failure as its view model publishes it: the error's message. */
class CardBrand(val message: String?)

/**
 * "A product list of the page was updated" (the recommendation or related list): carries no data,
 * observers re-read the page's repository.
 */
object OnProductListUpdated
