/*
 * Answers each SessionInfo call from an AppConfig getter on every call, converting
 * getMinAppVersion to text for the shop name.
 */
package app.settings

import app.auth.SessionInfo

class CartInfoProvider : SessionInfo {
    override fun getUserId(): String = AppConfig.getWebServer2()
    override fun getToken(): String = AppConfig.getAppServer2()
    override fun getShopName(): String = AppConfig.getMinAppVersion().toString()
    override fun isLoggedIn(): Boolean = AppConfig.isGraphQLPersistedQueryEnabled()
}
