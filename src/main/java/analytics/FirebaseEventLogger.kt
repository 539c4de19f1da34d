/*
 * Wraps Firebase Analytics with named events whose parameters are packed into Bundles. The
 * FirebaseAnalytics instance is created on the first use of any logging method. At that moment, if
 * the flag allows, the member code is attached as the user id and as a "uid" property. Each method
 * builds a flat Bundle and logs it under a fixed event name; select_item instead nests an array of
 * item Bundles. buildItemBundle returns item Bundles built the same way.
 */
package analytics

import android.os.Bundle
import app.helper.FeatureFlags
import app.resource.AppContextHolder
import app.resource.UserPreferences
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger {

  /**
   * Initialized once per FirebaseEventLogger instance, on the first log call. The user-id flag and
   * member code are read only at that moment.
   */
  val analytics: FirebaseAnalytics by lazy {
    val appContext = AppContextHolder.application
    val fa = FirebaseAnalytics.getInstance(appContext).also {
      if (FeatureFlags.isUserIdTrackingEnabled()) {
        //user_id
        val pref = UserPreferences()

        it.setUserId(pref.memberCode)
        it.setUserProperty("uid", pref.memberCode)
      }
    }
    fa
  }

  fun logSelectContent(
    contentType: String,
    itemId: String,
    itemName: String,
    viewType: String,
    viewId: String,
    viewTitle: String? = null,
    contentSource: String? = null,
    itemListId: String? = null,
  ) {
    val bundle = Bundle().also {
      it.putString("content_type", contentType)
      it.putString("item_id", itemId)
      it.putString("item_name", itemName)
      it.putString("view_type", viewType)
      it.putString("view_id", viewId)
      // view_title and content_link are always present as keys and may hold null. content_source
      // and item_list_id are added only when non-null.
      it.putString("view_title", viewTitle)
      it.putString("content_link", null)
      if (contentSource != null) {
        it.putString("content_source", contentSource)
      }

      if (itemListId != null) {
        it.putString("item_list_id", itemListId)
      }
    }

    analytics.logEvent("select_content", bundle)
  }

  /**
   * A content selection sent as "select_content": the content type, the item's id and name, the
   * screen type and id and the content's link; null parts are left out.
   */
  fun logCustomEvent(
    eventName: String?,
    paramName: String?,
    paramValue: String?,
    event1: String?,
    event2: String?,
    event3: String?
  ) {
    val bundle = Bundle()
    eventName?.let { bundle.putString("content_type", it) }
    paramName?.let { bundle.putString("item_id", it) }
    paramValue?.let { bundle.putString("item_name", it) }
    event1?.let { bundle.putString("view_type", it) }
    event2?.let { bundle.putString("view_id", it) }
    event3?.let { bundle.putString("content_link", it) }
    analytics.logEvent("select_content", bundle)
  }

  /**
   * A tap on a product of a list, sent as "select_item": the screen it came from, the list's name,
   * id and source, and the product (its variant id from [salePageIdToVariantIdMap] when given, else
   * the sale page id); null parts are left out.
   */
  fun logSelectItem(
    previousScreenName: String?,
    defaultVariantSalePageId: String,
    defaultVariantName: String,
    listName: String?,
    salePageIdToVariantIdMap: Map<String, String>?,
    contentSource: String?,
    attributionToCollectionId32: String?,
  ) {
    val item = Bundle().also {
      // Looks up the variant id by sale page id. With map {"12":"12-A"} and id "12", item_id is
      // "12-A"; with no map or no entry it stays "12".
      it.putString("item_id", salePageIdToVariantIdMap?.get(defaultVariantSalePageId) ?: defaultVariantSalePageId)
      it.putString("item_name", defaultVariantName)
    }
    val bundle = Bundle().also {
      previousScreenName?.let { v -> it.putString("previous_screen_name", v) }
      listName?.let { v -> it.putString("item_list_name", v) }
      attributionToCollectionId32?.let { v -> it.putString("item_list_id", v) }
      contentSource?.let { v -> it.putString("content_source", v) }
      // Items go in as a one-element Parcelable array under "items".
      it.putParcelableArray("items", arrayOf(item))
    }
    analytics.logEvent("select_item", bundle)
  }

  @JvmOverloads
  fun logScreenView(
    viewType: String?,
    viewTitle: String?,
    viewId: String?,
    viewFrom: String?,
    isPopup: Boolean = false,
    viewUrl: String? = null,
    viewPreviousUrl: String? = null
  ) {
    // Sets the current screen name to viewType on the activity held by AppContextHolder, before
    // the event is logged.
    analytics.setCurrentScreen(AppContextHolder.activity, viewType, null /* class override */)

    val bundle = Bundle().also {
      it.putString("view_type", viewType)
      it.putString("view_title", viewTitle)
      it.putString("view_id", viewId)
      it.putString("view_from", viewFrom)
      if (viewUrl != null) {
        it.putString("view_url", viewUrl)
      }

      if (viewPreviousUrl != null) {
        it.putString("view_previous_url", viewPreviousUrl)
      }
    }
    // The same bundle is logged as popup_view or as view, depending on isPopup.
    if (isPopup) {
      analytics.logEvent("popup_view", bundle)
    } else {
      analytics.logEvent("view", bundle)
    }
  }

  companion object {
    fun buildItemBundle(
      itemName: String?,
      itemId: String?,
      quantity: Long? = null,
      price: Double? = null,
      skuId: String? = null,
      skuName: String? = null,
    ): Bundle {
      return Bundle().also {
        it.putString("item_name", itemName)
        it.putString("item_id", itemId)
        // quantity and price are typed entries, added only when given. item_name and item_id are
        // always present and may be null.
        quantity?.let { qty ->
          it.putLong("quantity", qty)
        }
        price?.let { price ->
          it.putDouble("price", price)
        }

        if (skuId != null) {
          it.putString("sku_id", skuId)
        }

        if (skuName != null) {
          it.putString("sku_name", skuName)
        }
      }
    }
  }
}
