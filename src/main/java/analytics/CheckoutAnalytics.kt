package analytics

import android.content.Context
import app.resource.UserPreferences
import app.tracking.event.TrackingSalePage
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's own event collector: each event goes to the tracking server
 * (`track/collect/v2`) as form fields. An event is its name (`evtn`) and numbered parameters:
 * `evtk<n>` holds the n-th key and `evtvd<n>` (numbers) or `evtvs<n>` (anything else) its value.
 * Every event also carries the member, the device GUID, the visit and the app/device facts.
 */
class CheckoutAnalytics(
    private val context: Context,
    private val userPreferences: UserPreferences,
    private val appSettings: AppSettings,
    private val visit: CmsAdapter
) {
    val sender = Sender()

    private val scope = CoroutineScope(Dispatchers.IO)

    inner class Sender {
        fun send(eventMap: MutableMap<String, String>) = send(eventMap, null)

        /** Sends in the background; without a tracking service (tracking off) the event is dropped. */
        fun send(eventMap: MutableMap<String, String>, eventId: String?) {
            val fields = HashMap(eventMap)
            if (eventId != null) fields["evtid"] = eventId
            fields["uid"] = userPreferences.getMemberCode()
            fields["guid"] = userPreferences.getGuid()
            fields["sid"] = visit.sessionId
            fields["seq"] = visit.nextSequence().toString()
            fields["ts"] = System.currentTimeMillis().toString()
            fields.putAll(appSettings.fields(context))
            val service = TorlaNixApiClient.getInstance().trackService ?: return
            scope.launch {
                try {
                    service.collectV2(fields)
                } catch (e: Exception) {
                    // Tracking never disturbs the shopper: a failed upload is dropped.
                }
            }
        }
    }

    /** A link's query string, one parameter per query key ("a=1&b=2" gives a and b). */
    fun trackQuery(query: String) {
        val builder = EventBuilder()
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            val key = pair.substringBefore("=")
            val value = if (pair.contains("=")) pair.substringAfter("=") else ""
            builder.put(android.net.Uri.decode(value), android.net.Uri.decode(key))
        }
        builder.setEventName("campaign_query")
        sender.send(builder.build())
    }

    /** A content selection, with the same parameters as the Firebase "select_content" event. */
    fun logEvent(
        eventName: String?,
        paramName: String?,
        paramValue: String?,
        event1: String?,
        event2: String?,
        event3: String?
    ) {
        val builder = EventBuilder()
        builder.put(eventName, "content_type")
        builder.put(paramName, "item_id")
        builder.put(paramValue, "item_name")
        builder.put(event1, "view_type")
        builder.put(event2, "view_id")
        builder.put(event3, "content_link")
        builder.setEventName("select_content")
        sender.send(builder.build())
    }

    /** The cart page was viewed (the web cart's CartViewed event): its total and item count. */
    fun logAddToCart(totalPayment: Double, totalQty: Int) {
        val builder = EventBuilder()
        builder.put(totalPayment, "value")
        builder.put(totalQty, "quantity")
        builder.setEventName("view_cart")
        sender.send(builder.build())
    }

    /** A tap on a product of a list, with the same parameters as the Firebase "select_item" event. */
    fun trackSelectItem(
        previousScreenName: String?,
        defaultVariantSalePageId: String,
        defaultVariantName: String,
        listName: String?,
        salePageIdToVariantIdMap: Map<String, String>?,
        contentSource: String?,
        attributionToCollectionId32: String?
    ) {
        val builder = EventBuilder()
        builder.put(previousScreenName, "previous_screen_name")
        builder.put(listName, "item_list_name")
        builder.put(attributionToCollectionId32, "item_list_id")
        builder.put(contentSource, "content_source")
        builder.put(salePageIdToVariantIdMap?.get(defaultVariantSalePageId) ?: defaultVariantSalePageId, "item_id")
        builder.put(defaultVariantName, "item_name")
        builder.setEventName("select_item")
        sender.send(builder.build())
    }

    class EventBuilder {
        /** The parameters in the order they were put; a null value keeps its key and slot. */
        val params = LinkedHashMap<String, Any?>()
        private var eventName: String? = null

        fun put(value: Any?, key: String): EventBuilder {
            params[key] = value
            return this
        }

        fun setEventName(name: String): EventBuilder {
            eventName = name
            return this
        }

        fun build(): MutableMap<String, String> {
            val map = HashMap<String, String>()
            eventName?.let { map["evtn"] = it }
            params.forEach { (key, value) -> addParam(map, key, value) }
            return map
        }
    }

    companion object {
        /** Appends a parameter in the next free slot. */
        private fun addParam(map: MutableMap<String, String>, key: String, value: Any?) {
            val slot = map.keys.count { it.startsWith("evtk") } + 1
            map["evtk$slot"] = key
            when (value) {
                null -> {}
                is Number -> map["evtvd$slot"] = value.toString()
                else -> map["evtvs$slot"] = value.toString()
            }
        }

        @JvmStatic
        fun addExtraParams(map: MutableMap<String, String>, extraParams: Map<String, String>?) {
            extraParams?.forEach { (key, value) -> addParam(map, key, value) }
        }

        /** Each cart line of the group: id, name, quantity and the average price paid. */
        @JvmStatic
        fun addSalePageGroupParams(map: MutableMap<String, String>, group: SalePageGroupList) {
            for (line in group.telreMex) {
                addParam(map, "item_id", line.salePageId.toString())
                addParam(map, "item_name", line.title)
                addParam(map, "quantity", line.qty)
                addParam(map, "price", line.averagePayment)
            }
        }

        @JvmStatic
        fun addSalePageParams(map: MutableMap<String, String>, salePages: List<TrackingSalePage>?) {
            salePages?.forEach {
                addParam(map, "item_id", it.salePageId)
                addParam(map, "item_name", it.title)
                addParam(map, "quantity", it.quantity)
                addParam(map, "price", it.averagePayment)
            }
        }
    }
}
