package analytics

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The device's advertising ID for push registration and tracking. NyApp fills [settings] at start
 * and installs the instance; the ID is read from Google Play services off the main thread
 * ([Wrapper.fetchId]) and kept in [Store], which also notes when a changed ID still has to be sent
 * to the backend.
 */
class AdvertisingIdProvider {

    class Settings {
        /** Given out while no ID has been read (e.g. Play services missing or the user opted out). */
        var defaultId: String = ""
        lateinit var context: Context
        lateinit var preferences: SharedPreferences
    }

    lateinit var settings: Settings

    val store: Store by lazy { Store(settings.preferences) }

    val wrapper: Wrapper by lazy { Wrapper(settings, store) }

    class Store(val prefs: SharedPreferences) {

        fun getAdvertisingId(): String? = prefs.getString(KEY_ID, null)

        /** True when the kept ID changed since it was last sent with the push token. */
        fun getIsAdIdNeedUpdate(): Boolean = prefs.getBoolean(KEY_NEED_UPDATE, false)

        fun save(id: String) {
            if (id == getAdvertisingId()) return
            prefs.edit().putString(KEY_ID, id).putBoolean(KEY_NEED_UPDATE, true).commit()
        }
    }

    class Wrapper(private val settings: Settings, private val store: Store) {

        /** Blocks on Play services; throws when it can't answer. A limited (opted-out) ID gives the default. */
        fun fetchId(): String {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(settings.context)
            val id = info.id
            if (info.isLimitAdTrackingEnabled) {
                store.save(settings.defaultId)
                return settings.defaultId
            }
            if (id.isNullOrEmpty()) return getDefaultId()
            store.save(id)
            return id
        }

        fun getDefaultId(): String = store.getAdvertisingId() ?: settings.defaultId
    }

    companion object {
        private const val KEY_ID = "com.torlanix.analystics.advertisingIdProvider.id"
        private const val KEY_NEED_UPDATE = "com.torlanix.analystics.advertisingIdProvider.update"

        @JvmField
        var instance: AdvertisingIdProvider? = null

        @JvmStatic
        fun getInstance(): AdvertisingIdProvider =
            instance ?: throw IllegalStateException("AdvertisingIdProvider is installed by NyApp at start")
    }
}
