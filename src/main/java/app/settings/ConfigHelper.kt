package app.settings

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Rules for AppConfig's server hosts and page size. A server host may be changed at run time only
 * in a debuggable build (the filters AppConfig gives its host properties); the shipped hosts come
 * from raw/info (InfoSettings.host).
 */
class ConfigHelper(private val context: Context) {

    private fun serverChangeAllowed(): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun getApiServerFilter(): Boolean = serverChangeAllowed()
    fun getAppServerFilter(): Boolean = serverChangeAllowed()
    fun getWebServerFilter(): Boolean = serverChangeAllowed()
    fun getCdnServerFilter(): Boolean = serverChangeAllowed()
    fun getApi2ServerFilter(): Boolean = serverChangeAllowed()
    fun getECouponServerFilter(): Boolean = serverChangeAllowed()
    fun getCmsServerFilter(): Boolean = serverChangeAllowed()
    fun getTrackingServerFilter(): Boolean = serverChangeAllowed()
    fun getGraphQLServerFilter(): Boolean = serverChangeAllowed()
    fun getAppCdnServerFilter(): Boolean = serverChangeAllowed()
    fun getSearchApi2ServerFilter(): Boolean = serverChangeAllowed()

    /** The page size the shop's settings give, else AppConfig.MAX_PAGE_SIZE. */
    fun getPageSize(): Int = InfoSettings.int("pageSize").takeIf { it > 0 } ?: AppConfig.MAX_PAGE_SIZE
}
