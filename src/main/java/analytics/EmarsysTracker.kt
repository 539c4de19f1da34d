/*
 * Sends shop activity to the Emarsys SDK. Every entry point returns early when EmarsysInitializer
 * reports the integration as disabled. The instance method fetches the cart preview on a
 * background coroutine and reports the first shop's items as the cart. The companion functions
 * turn contact changes, views, purchases and a given cart list straight into the matching Emarsys
 * calls. Each cart or purchase entry becomes a PredictCartItem with a string id, a total value and
 * a Double quantity.
 */
package analytics

import analytics.sdk.EmarsysInitializer
import app.api.continuation.WebApiClient
import app.settings.AppConfig
import app.tracking.event.SimpleTrackingSalePage
import app.tracking.event.TrackingSalePage
import com.google.gson.JsonObject
import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class EmarsysTracker {
  /**
   * Keeps the cart upload off the main thread; each trackCart call launches its own job on this
   * scope.
   */
  val scope = CoroutineScope(Dispatchers.Default)

  private suspend fun loadCartPreview(): List<PredictCartItem> {
    val shoppingCartPreviewData =
      WebApiClient.getShoppingCartPreview2(AppConfig.minAppVersion) as? Response<*>
    // Walks data, then shopList, then the first shop, then telreMex in the response JSON. Only the
    // first shop's items are used. A missing level, a non-JSON body or a result that is not a
    // Response all give an empty list.
    return (shoppingCartPreviewData?.body() as? JsonObject)?.getAsJsonObject("data")?.getAsJsonArray("shopList")
      ?.firstOrNull()?.asJsonObject?.getAsJsonArray("telreMex")?.map { it.asJsonObject }?.map {
      // The item value is unit price times quantity. For example, price 120.0 and qty 3 give 360.0
      // with quantity 3.0. A missing salePageId becomes an empty id.
      PredictCartItem(it.get("salePageId")?.asString ?: "", it.get("price").asDouble * it.get("qty").asInt, it.get("qty").asDouble)
    } ?: emptyList()
  }

  fun trackCart() {
    if (EmarsysInitializer.isEnabled().not()) return

    scope.launch {
      // The network call suspends here, so the Emarsys report runs only after the preview has been
      // parsed.
      val predictCartItems = loadCartPreview()

      Emarsys.predict.trackCart(predictCartItems)
    }
  }

  companion object {
    fun clearContact() {
      if (EmarsysInitializer.isEnabled().not()) return

      Emarsys.clearContact()
    }

    fun setContact(value: String) {
      if (EmarsysInitializer.isEnabled().not()) return

      Emarsys.setContact(EmarsysInitializer.getIntegerSetting(), value)
    }

    fun trackItemView(itemId: String) {
      if (EmarsysInitializer.isEnabled().not()) return

      Emarsys.predict.trackItemView(itemId)
    }

    fun trackCategoryView(name: String) {
      if (EmarsysInitializer.isEnabled().not()) return

      // Prefixes the name with a fixed root segment and " > ", so "Shoes" is sent as that segment
      // followed by " > Shoes".
      Emarsys.predict.trackCategoryView("首頁 > $name")
    }

    fun trackPurchaseCart(shoppingCartV4: ShoppingCartV4, transactionId: String) {
      if (EmarsysInitializer.isEnabled().not()) return

      val cartItems = mutableListOf<PredictCartItem>()

      shoppingCartV4.shoppingCartData.salePageGroupList.forEach {
        it.telreMex.forEach {
          cartItems.add(PredictCartItem(it.salePageId.toString(), it.totalPayment.toDouble(), it.qty.toDouble()))
        }
      }
      cartItems.toString()
      Emarsys.predict.trackPurchase(
        transactionId,
        cartItems
      )
    }

    fun trackPurchaseItems(transactionId: String, cartItems: List<TrackingSalePage>?) {
      if (EmarsysInitializer.isEnabled().not()) return

      val list = cartItems?.map {
        PredictCartItem(
          it.salePageId.toString(),
          it.totalPayment ?: 0.0,
          it.quantity?.toDouble() ?: 0.0
        )
      } ?: emptyList()
      list.toString()
      Emarsys.predict.trackPurchase(
        transactionId,
        list
      )
    }

    fun trackCart(cartItemList: List<SimpleTrackingSalePage>) {
      if (!EmarsysInitializer.isEnabled()) return
      val list = cartItemList.map {
        PredictCartItem(
          it.salePageId ?: "",
          it.totalPayment ?: 0.0,
          it.quantity?.toDouble() ?: 0.0
        )
      }

      Emarsys.predict.trackCart(list)
    }
  }
}
