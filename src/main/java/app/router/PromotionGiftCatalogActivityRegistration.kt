/*
 * Called with a destination, binds PromotionGiftCatalogActivity's fully qualified Java class name
 * as the entry key for PromotionGiftCatalogActivityRoute.
 */
package app.router

import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog.PromotionGiftCatalogActivity
import routing.RouteDestination

/**
 * PromotionGiftCatalogActivity Registration
 */
internal object PromotionGiftCatalogActivityRegistration : (RouteDestination) -> Unit {
  override fun invoke(destination: RouteDestination) {
    destination.bindEntry(PromotionGiftCatalogActivity::class.java.name, PromotionGiftCatalogActivityRoute)
  }
}
