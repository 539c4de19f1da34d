/*
 * Groups product card feature flags and settings. Each property is delegated to PrefDelegate over
 * one private SharedPreferences file, with its own key and default. Some members are alternate
 * accessors that read or write the same underlying property.
 */
package app.productcard

import android.content.Context
import app.repo.PrefDelegate

class ProductCardConfig(val context: Context) {
    /**
     * The delegates below read prefs while the object is built, so this lazy is resolved during
     * construction.
     */
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.productcard.Config", Context.MODE_PRIVATE) }

    val prefs
        get() = prefsLazy.value

    var isSuggestPriceFirst by PrefDelegate(prefs, "com.torlanix.productcard.Config.isSuggestPriceFirstEnable", false)
    var isSuggestPriceShowPrice by PrefDelegate(prefs, "com.torlanix.productcard.Config.isSuggestPriceShowPrice", false)

    /** [isSuggestPriceShowPrice] as the price mappers' callers read it. */
    fun isSuggestPriceShowPrice2(): Boolean = isSuggestPriceShowPrice
    /**
     * This is the only boolean here whose default passed to the delegate is true.
     */
    var isEnableComingSoon by PrefDelegate(prefs, "com.torlanix.productcard.Config.isEnableComingSoon", true)
    var isSalePageGroupEnable by PrefDelegate(prefs, "com.torlanix.productcard.Config.isSalePageGroupEnable", false)

    /** [isSalePageGroupEnable] as the brand page's repo reads it. */
    fun isSalePageGroupEnable2(): Boolean = isSalePageGroupEnable

    /** [isSalePageGroupEnable] as the welcome load writes it. */
    var isEnableSalePageGroup: Boolean
        get() = isSalePageGroupEnable
        set(value) {
            isSalePageGroupEnable = value
        }

    var salePageGroupIconStyle: String by PrefDelegate(prefs, "com.torlanix.productcard.Config.salePageGroupIconStyle", "")
    var salePageGroupShowType: String by PrefDelegate(prefs, "com.torlanix.productcard.Config.salePageGroupShowType", "")
}
