/*
 * Contract exposing the current user's ID, token, shop name and login state.
 */
package app.auth

interface SessionInfo{
    fun getUserId(): String
    fun getToken(): String
    fun getShopName(): String
    fun isLoggedIn(): Boolean
}
