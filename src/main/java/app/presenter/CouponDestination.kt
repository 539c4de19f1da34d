package app.presenter

/**
 * Pairs a main tab with the name of a sub tab within it.
 */
data class CouponDestination(val mainTab: CmsAdapter, val subTab: String)
