package app.banner

/**
 * What a shop-home banner (analytics.event.ShopHomeBannerView) does when tapped: the banner itself
 * and its left and right arrows; the view reads it at click time.
 */
interface BannerClickActions {
    fun onBannerClick()
    fun onLeftArrowClick()
    fun onRightArrowClick()
}
