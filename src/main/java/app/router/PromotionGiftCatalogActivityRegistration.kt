package app.router

import routing.RouteDestination

/**
 * PromotionGiftCatalogActivity Registration
 */
internal object PromotionGiftCatalogActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    // Keyed by the activity's fully qualified class name, so moving the class changes the key
    // (written out: the activity is not in the tree yet).
    destination.bindEntry("com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog.PromotionGiftCatalogActivity", PromotionGiftCatalogActivityRoute)
  }
}
