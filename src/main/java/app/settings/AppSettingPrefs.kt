/*
 * Exposes feature switches and one text setting kept in a private SharedPreferences file, each
 * property reading and writing its own key through PrefDelegate. The delegates are given
 * preferences when the object is constructed, so the lazy file is opened during construction
 * rather than on first property use. Every boolean defaults to false until it is written.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class AppSettingPrefs(val context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(APP_SETTING_KEY, Context.MODE_PRIVATE)
    }

    var isEnableBackInStockAlert by PrefDelegate(preferences, APP_SETTING_IS_ENABLE_BACK_IN_STOCK_KEY, false)

    var isEnabledMultiLayerCategory by PrefDelegate(preferences, IS_ENABLED_MULTI_LAYER_CATEGORY_KEY, false)

    var isEnableCmsInlineModuleType by PrefDelegate(preferences, APP_SETTING_IS_ENABLE_CMS_INLINE_MODULE_TYPE_KEY, false)

    var isEnableStampPoint by PrefDelegate(preferences, APP_SETTING_IS_ENABLE_STAMP_POINT_KEY, false)

    var isAlwaysUpdateBarCode by PrefDelegate(preferences, APP_SETTING_IS_ALWAYS_UPDATE_BARCODE_KEY, false)

    var isEnablePartNumberSearch by PrefDelegate(preferences, APP_SETTING_PART_NUMBER_SEARCH  , false)

    var settingFlag by PrefDelegate(preferences, APP_SETTING_NEW_SIDEBAR_KEY, false)
    /**
     * A read-only view of settingFlag, which is stored under the new-sidebar key.
     */
    val settingEnabledB get() = settingFlag

    /**
     * Reads as an empty string until the key has been written.
     */
    var partNumberFieldDefinition by PrefDelegate(preferences, APP_SETTING_PART_NUMBER_SEARCH_FIELD_DEFINITION  , "")

    /**
     * The keys are fixed strings, so renaming one leaves values saved under the old name unread
     * and the delegate returns the default.
     */
    companion object {
        private const val APP_SETTING_KEY = "com.torlanix.appsetting.key"
        private const val APP_SETTING_NEW_SIDEBAR_KEY = "com.torlanix.appsetting.new.sidebar"
        private const val APP_SETTING_PART_NUMBER_SEARCH = "com.torlanix.appsetting.is.part.number.search"
        private const val APP_SETTING_PART_NUMBER_SEARCH_FIELD_DEFINITION = "com.torlanix.appsetting.part.number.search.field.definition"
        private const val APP_SETTING_IS_ENABLE_BACK_IN_STOCK_KEY = "com.torlanix.appsetting.isenablebackinstock.key"
        private const val IS_ENABLED_MULTI_LAYER_CATEGORY_KEY = "com.torlanix.appsetting.isEnabledMultiLayerCategory"

        private const val APP_SETTING_IS_ENABLE_CMS_INLINE_MODULE_TYPE_KEY = "com.torlanix.appsetting.enablecmsinlinemoduletype.key"
        private const val APP_SETTING_IS_ENABLE_STAMP_POINT_KEY = "com.torlanix.appsetting.stamp.point.enable"
        private const val APP_SETTING_IS_ALWAYS_UPDATE_BARCODE_KEY = "com.torlanix.appsetting.is.always.update.member.barcode.enable"
    }
}
