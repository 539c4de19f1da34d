package app.settings

import android.content.Context
import app.config2.PaymentTypeItem
import com.google.gson.reflect.TypeToken

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class RepositoryAProvider {
    fun get(context: Context): List<PaymentTypeItem> = InfoSettings.parse("paymentTypeItems", object : TypeToken<List<PaymentTypeItem>>() {}.type, emptyList())
}
