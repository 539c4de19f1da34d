/*
 * Stores the chosen retail store, delivery address, shipping type, order-reminder values and JSON
 * lists of services, channels and past addresses in one private preferences file, reached through
 * the single instance from getInstance. Scalar fields go through PrefDelegate on prefs2. The three
 * lists are written as JSON strings with Gson and parsed back with TypeToken types. The setter
 * functions and "2" accessors are extra entry points onto the same scalar fields, so a write
 * through any of them changes what the others read.
 */
package app.cookie

import android.content.Context
import android.content.SharedPreferences
import app.gson.GsonHolder
import app.repo.PrefDelegate
import app.salepage.ServiceData
import app.settings.model.RetailStoreChannelWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The constructor is private, so getInstance is the only way to get an object, and it returns the
 * same one on every call.
 */
class RetailStorePrefs private constructor(context: Context) {

    companion object {
        private var instance: RetailStorePrefs? = null

        @JvmStatic
        fun getInstance(context: Context): RetailStorePrefs =
            instance ?: synchronized(this) {
                instance ?: RetailStorePrefs(context).also { instance = it }
            }
    }

    private val prefs = lazy {
        context.getSharedPreferences("com.torlanix.px.retail.store", Context.MODE_PRIVATE)
    }

    /**
     * Each read returns prefs.value. The delegates below take prefs2 while the object is being
     * built, so the file opens at construction.
     */
    private val prefs2: SharedPreferences get() = prefs.value

    var locationId: Int by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.location.id", 0)
    var isLocationStoreEnable: Boolean by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.location.enable", false)
    var isDefaultLocation: Boolean by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.is.default.location", false)
    var locationStoreName: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.location.name", "")
    var deliveryAddress: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.delivery.address", "")
    var fullAddress: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.delivery.full.address", "")
    var selectedShippingType: String by PrefDelegate(prefs2, "com.torlanix.px.custom.page.retail.store.selector.shipping.type", "")

    // 原庫存點選購物車小圖標的提示泡泡訊息
    private val shouldShowShoppingCartRetailStoreBubbleHint: Boolean by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.retail.store.shopping.cart.should.show.bubble.hint", true)
    /**
     * These three order-reminder strings share this file and read as empty until they are first
     * written.
     */
    var telriNexReminderTGCode: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.trades.order.reminder.tg.code", "")
    var telriNexReminderOrderStatus: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.trades.order.reminder.order.status", "")
    var telriNexReminderMode: String by PrefDelegate(prefs2, "com.torlanix.shareprefs.px.trades.order.reminder.mode", "")

    // The forms other callers use for the stored store: functions, and the "2" names.
    @get:JvmName("locationId2Value")
    val locationId2: Int get() = locationId

    /**
     * A function named getLocationId2 would clash on the JVM with the getter of locationId2, so
     * both get distinct JVM names.
     */
    @JvmName("locationId2Of")
    fun getLocationId2(): Int = locationId

    /**
     * Without the rename, this getter and the function isLocationStoreEnable2() below would both
     * compile to isLocationStoreEnable2().
     */
    @get:JvmName("isLocationStoreEnable2Value")
    val isLocationStoreEnable2: Boolean get() = isLocationStoreEnable

    fun isLocationStoreEnable2(): Boolean = isLocationStoreEnable

    /**
     * The property locationId already generates setLocationId(int), so this function needs its own
     * JVM name. The setters below are renamed the same way.
     */
    @JvmName("writeLocationId")
    fun setLocationId(id: Int) { locationId = id }

    /** The delivery address as the server completed it ([fullAddress]), as the address screen reads it. */
    fun getFullAddress2(): String = fullAddress

    /** The name of the store serving the delivery address ([locationStoreName]). */
    fun getLocationStoreName2(): String = locationStoreName

    @JvmName("writeLocationStoreName")
    fun setLocationStoreName(name: String) { locationStoreName = name }

    @JvmName("writeDeliveryAddress")
    fun setDeliveryAddress(address: String) { deliveryAddress = address }

    @JvmName("writeFullAddress")
    fun setFullAddress(address: String) { fullAddress = address }

    @JvmName("writeSelectedShippingType")
    fun setSelectedShippingType(type: String) { selectedShippingType = type }

    @JvmName("writeLocationStoreEnable")
    fun setLocationStoreEnable(state: Boolean) { isLocationStoreEnable = state }

    @JvmName("writeDefaultLocation")
    fun setDefaultLocation(state: Boolean) { isDefaultLocation = state }

    /** The PX service types the shop offers, written by the welcome load and read back by [getServiceList]. */
    var service: List<ServiceData>
        get() = getServiceList()
        set(value) {
            // The list is written with GsonHolder.gson, the same instance getServiceList reads
            // with, and apply() saves it in the background.
            prefs2.edit().putString("com.torlanix.shareprefs.px.service", GsonHolder.gson.toJson(value)).apply()
        }

    fun getServiceList(): List<ServiceData> {
        val serviceListStr = prefs2.getString("com.torlanix.shareprefs.px.service", "")
        // The anonymous TypeToken subclass keeps the List<ServiceData> element type at runtime.
        // The elvis turns a null parse result into an empty list.
        return GsonHolder.gson.fromJson<List<ServiceData>>(serviceListStr, object : TypeToken<List<ServiceData>>() {}.type) ?: emptyList()
    }

    fun getChannelList(): List<RetailStoreChannelWrapper> {
        val channelListStr = prefs2.getString("com.torlanix.shareprefs.px.retail.store.channel", "")

        // A missing or empty value gives an empty list without calling Gson.
        return if (channelListStr.isNullOrEmpty()) {
            emptyList()
        } else {
            val typeToken = object : TypeToken<List<RetailStoreChannelWrapper>>() {}.type
            Gson().fromJson(channelListStr, typeToken)
        }
    }

    /** Keeps the shop's retail-store channels (the welcome load's retail store settings) for getChannelList. */
    fun setChannelList(value: List<RetailStoreChannelWrapper>) {
        prefs2.edit().putString("com.torlanix.shareprefs.px.retail.store.channel", Gson().toJson(value)).apply()
    }

    fun getDeliveryHistoryAddresses(): List<String> {
        val sharePrefValue = prefs2.getString("com.torlanix.shareprefs.px.retail.store.delivery.history.address", "")
        return if (sharePrefValue.isNullOrEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(sharePrefValue, type)
        }
    }

    fun setDeliveryHistoryAddresses(value: List<String>) {
        // commit() writes synchronously on the calling thread, unlike the apply() used for the
        // other lists. Its boolean result is ignored.
        prefs2.edit()
                .putString("com.torlanix.shareprefs.px.retail.store.delivery.history.address", Gson().toJson(value))
                .commit()
    }
}
