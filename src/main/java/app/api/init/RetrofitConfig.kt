package app.api.init

import app.converters.BigDecimalConverter
import app.converters.ReferenceValueConverter
import app.json.GsonHolder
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
        // The text converter is registered before the JSON one; Retrofit asks factories in order,
        // so it gets first pick of each body type.
        return builder.client(okHttpClient)
            .addConverterFactory(TextConverterFactory())
            .addConverterFactory(JsonConverterFactory(GsonHolder.builder.create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    fun newApolloClientBuilder(okHttpClient: OkHttpClient?): a0.c_2.a_2 {
        // Apollo client builder: sets the http client and the custom type adapters
        val builder = a0.c_2.a_2()
        // Checked before any builder field is set, so a null client fails here with a clear
        // message instead of later inside the Apollo client.
        if (okHttpClient == null) {
            throw NullPointerException("okHttpClient is null")
        }
        builder.a = okHttpClient
        // Timestamp fields are read through the BigDecimal converter and JSON fields through the
        // reference-value converter.
        builder.g.put(CustomType.TIMESTAMP, timestampAdapter)
        builder.g.put(CustomType.JSON, jsonAdapter)
        return builder
    }

}
