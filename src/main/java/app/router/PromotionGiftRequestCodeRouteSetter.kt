/*
 * Adds a fragment step that writes the request code into the builder's contentId.
 */
package app.router

import app.routing.InfoBuilder

internal class PromotionGiftRequestCodeRouteSetter(private val requestCode: Int) : (InfoBuilder) -> Unit {
  override fun invoke(info: InfoBuilder) {
    info.fragment(ShoppingCartRequestCodeSetter(requestCode))
  }
}
