/*
 * Builds one Retrofit client for the wallet endpoints. Each request gets the key and locale
 * interceptor, and JSON is parsed with the shared Moshi instance. The API proxy is created on the
 * first getApi call and reused after that.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class WalletApiClient(
    domain: String,
    publishableKey: String,
    locale: String
) {
    /**
     * Built once per client, at construction. The domain is joined to api/wallet/ as it stands, so
     * it needs its own trailing slash.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(
            MoshiConverterFactory.create(
                WalletMoshiHolder.moshi
            )
        )
        .baseUrl("${domain}api/wallet/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(ApiKeyInterceptor(publishableKey, locale))
                .build()
        )
        .build()

    private val apiLazy = lazy {
        retrofit.create(WalletApi::class.java)
    }

    fun getApi(): WalletApi = apiLazy.value
}
