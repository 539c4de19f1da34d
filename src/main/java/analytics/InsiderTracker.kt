/*
 * Maps shop events onto the Insider SDK and records custom user attributes for the last item or
 * category touched. Products are built with createNewProduct, using the category id when there is
 * one and the fixed id "000000" otherwise. Each product is then given a stock flag and a stock
 * count. The Insider instance is fetched lazily on first use and shared by every method.
 */
package analytics

import app.settings.AppConfig
import app.tracking.event.CheckoutProgressEvent
import app.tracking.event.TrackingSalePage
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

class InsiderTracker {

  /**
   * Insider.Instance is read only when a method first needs it, not when the tracker is
   * constructed.
   */
  private val insiderLazy = lazy {
    Insider.Instance
  }

  private val insider: Insider
    get() = insiderLazy.value

  enum class SupportedLocale(val locale: String) {
    TW("zh_tw"),
    HK("en_HK"),
    MY("en_MY");

    companion object {
      /**
       * Matches the checkout config value against the enum names, ignoring case. For example, "hk"
       * selects HK and sends en_HK. Any value that matches no name falls back to TW's zh_tw.
       */
      fun resolveLocale(): String {
        val config = AppConfig.checkoutConfig.value
        val matchedLocale = values().find {
          it.name.equals(config, true)
        }
        return matchedLocale?.locale ?: TW.locale
      }
    }
  }

  fun setUserLocale() {
    insider.currentUser.setLocale(SupportedLocale.resolveLocale())
  }

  fun addToCart(
    salePrice: Double?,
    salePageId: String,
    displayName: String,
    mainCategoryId: String?,
    customFirstImage: String?,
    countryCurrency: String?
  ) {
    // The attribute is set before the cart event. The added product is always reported in stock
    // with a count of 1.
    insider.currentUser.setCustomAttributeWithString("last_item_added_to_cart_name", displayName)
    insider.itemAddedToCart(
      insider.createNewProduct(
        salePageId,
        displayName,
        arrayOf(mainCategoryId ?: "000000"),
        customFirstImage,
        salePrice ?: 0.0,
        countryCurrency
      ).apply {
        this.setStock(1)
        this.setInStock(true)
      }
    )
  }

  fun clickRecommendation(purchaseIndex: Int, productId: String, productName: String, customFirstImage: String?, salePrice: Double?, countryCurrency: String?) {
    // Recommendation clicks carry no category, so the fixed fallback id is always sent with them.
    insider.clickSmartRecommendationProduct(
      purchaseIndex, insider.createNewProduct(
        productId,
        productName,
        arrayOf("000000"),
        customFirstImage,
        salePrice ?: 0.0,
        countryCurrency
      ).apply {
        this.setInStock(true)
        this.setStock(1)
      }
    )
  }

  fun trackEvent(eventName: String) {
    insider.tagEvent(eventName).build()
  }

  fun logout2() {
    insider.currentUser.logout()
  }

  fun trackSignUp() {
    insider.signUpConfirmation()
  }

  fun trackHomeVisit() {
    insider.visitHomePage()
  }

  fun trackListingVisit(mainCategoryId: String?, categoryName: String?) {
    insider.visitListingPage(arrayOf(mainCategoryId ?: "000000"))
    insider.currentUser.setCustomAttributeWithString(
      "last_visited_category_page_name",
      categoryName
    )
  }

  fun login(name: String?) {
    insider.currentUser.login(InsiderIdentifiers().apply {
      this.addUserID(name)
    })
  }

  fun visitProductPage(
    productId: String,
    name: String,
    categoryId: Int?,
    categoryName: String?,
    customFirstImage: String?,
    salePrice: Double,
    countryCurrency: String,
    isInStock: Boolean
  ) {
    val product = insider.createNewProduct(
      productId,
      name,
      arrayOf(categoryId?.toString() ?: "000000"),
      customFirstImage,
      salePrice,
      countryCurrency
    ).apply {
      this.setInStock(isInStock)
      // The stock count mirrors the flag: 1 when in stock, 0 otherwise.
      this.setStock(if (isInStock) 1 else 0)
    }
    insider.visitProductDetailPage(product)

    insider.currentUser.run {
      setCustomAttributeWithString("last_visited_product_page_name", name)
      setCustomAttributeWithDouble("last_visited_product_page_price", salePrice)
      setCustomAttributeWithString("last_visited_product_category", categoryName)
    }
  }

  fun removeFromCart(salePageId: String?) {
    insider.itemRemovedFromCart(salePageId)
  }

  fun clearCart() {
    insider.cartCleared()
  }

  fun trackPurchase(
    orderCode: String,
    cartItems: List<TrackingSalePage>?
  ) {
    val categoryIdList = mutableListOf<String>()

    // Each item is reported separately under the same orderCode. Its category id is also
    // collected, so the attribute below holds one entry per item, duplicates included.
    cartItems?.forEach { trackData ->
      val mainCategoryId = trackData.categoryId ?: "000000"
      categoryIdList.add(mainCategoryId)

      insider.itemPurchased(
        orderCode, insider.createNewProduct(
          trackData.salePageId,
          trackData.title,
          listOf(mainCategoryId).toTypedArray(),
          trackData.imageUrl,
          trackData.price ?: 0.0,
          trackData.currency
        ).apply {
          this.setInStock(trackData.hasStock ?: true)
          // A positive stockQty is used as is, while zero, negative or null gives 1. For example,
          // stockQty 5 sends 5 and stockQty 0 sends 1. A null hasStock counts as in stock.
          this.setStock(
            if ((trackData.stockQty ?: 0) > 0) trackData.stockQty!! else 1
          )
        }
      )
    }

    // With null cartItems nothing is reported as purchased, but the attribute is still set to an
    // empty array.
    insider.currentUser.setCustomAttributeWithArray(
      "last_purchased_category",
      categoryIdList.toTypedArray()
    )
  }

  fun addToWishlist(displayName: String) {
    insider.currentUser.setCustomAttributeWithString("last_item_added_to_wishlist_name", displayName)
  }

  fun trackCheckoutStep(
    step: Int,
    cartItems: List<CheckoutProgressEvent.Product>?
  ) {

    // Only steps 1 and 2 do anything; any other step is ignored.
    when (step) {
      1 -> {
        // Step 1 reports the whole cart in a single visitCartPage call. Unlike purchases, a null
        // hasStock counts as out of stock here.
        cartItems?.let {
          insider.visitCartPage(
            cartItems.toList().map { productItem ->
              insider.createNewProduct(
                productItem.productId,
                productItem.name,
                listOf(productItem.categoryId ?: "000000").toTypedArray(),
                productItem.imageUrl,
                productItem.price?.toDouble() ?: 0.0,
                productItem.currency
              ).apply {
                this.setInStock(productItem.hasStock ?: false)
                this.setStock(
                  if ((productItem.stockQty ?: 0) > 0) productItem.stockQty as Int else 1
                )
              }
            }.toTypedArray()
          )
        }
      }
      2 -> {
        trackEvent("checkout_page_viewed")
      }
    }
  }
}
