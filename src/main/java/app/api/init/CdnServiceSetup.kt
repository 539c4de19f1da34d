package app.api.init

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import app.api.continuation.WebApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CdnServiceSetup {
    /**
     * Both interfaces point at the same CDN host with the same client; TorlaNixApiClient and
     * TorlaNixApiClientV2 get one shared instance, WebApiClient a separate Kotlin-style one.
     */
    fun configure(cdnServer: String, client: OkHttpClient) {
        val cdnService = Retrofit.Builder()
            .baseUrl("https://${cdnServer}")
            .configureRetrofit(client)
            .build()
            .create(CdnService::class.java)
        TorlaNixApiClient.getInstance().setCdnService(cdnService)
        TorlaNixApiClientV2.setCdnService(cdnService)
        WebApiClient.webCdnService = (
            Retrofit.Builder()
                .baseUrl("https://${cdnServer}")
                .configureRetrofit(client)
                .build()
                .create(CdnServiceKt::class.java)
        )
    }
}
