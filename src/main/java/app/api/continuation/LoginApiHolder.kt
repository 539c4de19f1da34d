package app.api.continuation

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiHolder {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so startup must
     * set it.
     */
    @get:JvmName("loginApiServiceValue")
    lateinit var loginApiService: LoginApiService

    /** The same service, under the name the Kotlin callers read it by. */
    fun getLoginApiService(): LoginApiService = loginApiService

    /** The same service, under the name the SMS code page's repository reads it by. */
    fun getLoginApi(): LoginApiService = loginApiService
}
