package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.PasswordRegexSettingResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Member login and registration on {webServer2}, used through the login client (cookies kept).
 * Its calls take and return com.torlanix.data.model.login types, which are not in the tree yet.
 */
interface LoginApiService {
    /** Sets a new password for the member whose access token is given. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/password")
    suspend fun changeTorlaNixMemberPassword(
        @Field("accessToken") accessToken: String,
        @Field("password") password: String,
        @Path("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /** The shop's password rule (length bounds and description). */
    @GET("login/shops/{shopId}/password-regex-setting")
    suspend fun getPasswordRegexSetting(@Path("shopId") shopId: Int): Response<PasswordRegexSettingResult>
}
