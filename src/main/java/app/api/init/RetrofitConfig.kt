/*
 * Holds the shared client setup for REST and GraphQL calls. configureRetrofit attaches an
 * OkHttpClient, two converter factories and an Rx call adapter to a Retrofit builder.
 * newApolloClientBuilder attaches the client and two custom scalar adapters to a new Apollo
 * builder. The two adapter fields are single instances reused by every Apollo builder made here.
 */
package app.api.init

import app.converters.BigDecimalConverter
import app.converters.ReferenceValueConverter
import com.apollographql.apollo.ApolloClient
import json.GsonHolder
import app.net.gson.JsonConverterFactory
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitConfig {

    @JvmField
    val timestampAdapter = BigDecimalConverter()

    @JvmField
    val jsonAdapter = ReferenceValueConverter()

    fun configureRetrofit(builder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder {
        // Retrofit asks converter factories in the order added, so TextConverterFactory gets the
        // first chance at each type and the Gson-based JSON factory handles what it declines.
        return builder.client(okHttpClient)
            .addConverterFactory(TextConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonHolder.getGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    fun newApolloClientBuilder(okHttpClient: OkHttpClient?): ApolloClient.Builder {
        // Fails at once with a named message instead of passing null into the Apollo builder.
        if (okHttpClient == null) {
            throw NullPointerException("okHttpClient is null")
        }
        return ApolloClient.builder()
            .okHttpClient(okHttpClient)
            .addCustomTypeAdapter(CustomType.TIMESTAMP, timestampAdapter)
            .addCustomTypeAdapter(CustomType.JSON, jsonAdapter)
    }

}

/** Converters and call adapter shared by every service: see [RetrofitConfig.configureRetrofit]. */
fun Retrofit.Builder.configureRetrofit(okHttpClient: OkHttpClient): Retrofit.Builder =
    RetrofitConfig.configureRetrofit(this, okHttpClient)
