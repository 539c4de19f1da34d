package app.api.continuation

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiHolder {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so startup must
     * set it.
     */
    lateinit var loginApiService: LoginApiService
}
