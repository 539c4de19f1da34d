/*
 * Builds and sends Facebook app-event data: localized event names, a one-item cart JSON payload,
 * lookups into the logger's stored user data, and an initiated-checkout value event. The event
 * names are read from the app context once, when the object is first touched. The checkout event
 * is passed on to FacebookManager.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.facebook.FacebookManager
import app.resource.AppContextHolder
import app.resource.StringResources
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FacebookEvents {
  /**
   * These are resolved when the object is first accessed, so AppContextHolder.context has to be
   * set by then.
   */
  val addToCartEvent: String = AppContextHolder.context.getString(StringResources.fb_event_add_shopping_cart)
  val checkoutEvent: String = AppContextHolder.context.getString(StringResources.fb_event_shopping_cart_checkout)
  val phoneLoginEvent: String = AppContextHolder.context.getString(StringResources.fb_event_phone_login)
  val fbLoginEvent: String = AppContextHolder.context.getString(StringResources.fb_event_fb_login)
  val lineLoginEvent: String = AppContextHolder.context.getString(StringResources.fb_event_line_login)
  val productEvent: String = AppContextHolder.context.getString(StringResources.fb_event_product)

  fun buildCartItemsJson(
    salePageId: Int,
    quantity: Int,
    salePrice: Double
  ): String {
    val cart = JSONArray()
    val jsonObject = JSONObject()

    try {
      // Produces a one-element array. For example, (12, 2, 99.5) gives an object with id "12",
      // quantity "2" and item_price 99.5; id and quantity are strings and the price is a number.
      jsonObject.put("id", salePageId.toString())
      jsonObject.put("quantity", quantity.toString())
      jsonObject.put("item_price", salePrice)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    // The object is added even if a put threw, so a partially filled item can be returned.
    cart.put(jsonObject)
    return cart.toString()
  }

  /**
   * Reads the value stored under [param] in the Facebook user data.
   *
   * @return the value, or an empty string if it cannot be read
   */

  fun getUserDataValue(context: Context, param: String): String {
    var dataKey = ""
    try {
      // A logger is created before the user data is read, and the logger itself is not kept.
      AppEventsLogger.newLogger(context)
      val myUserData: String = AppEventsLogger.getUserData()
      val jObject = JSONObject(myUserData)
      // getString throws JSONException when param is absent, which leaves dataKey empty.
      dataKey = jObject.getString(param)
    } catch (e: JSONException) {
      // keeps the empty value
    }
    return dataKey
  }

  /**
   * Checkout
   *
   * @param items The number of items the checkout process was intiated with.
   */
  fun logCheckoutEvent(
    context: Context,
    contentId: String?,
    description: String?,
    currency: String?,
    items: Int,
    value: Double?,
    eventId: String
  ) {
    val params = Bundle()
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productEvent)
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
    params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description)
    params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, items)
    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)

    // A null value is sent as 0.0, and eventId is passed along with the event.
    FacebookManager.getInstance().logValueEvent(
      context,
      AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
      value ?: 0.0,
      params,
      eventId
    )
  }
}
