// Stand-in for the Emarsys SDK (not served here): only the members this app calls.
// Nothing is sent anywhere; setup, contact, push token and Predict events are kept in memory.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler
import com.emarsys.predict.api.model.PredictCartItem

object Emarsys {
    var config: EmarsysConfig? = null
        private set
    var contact: Pair<Int?, String>? = null
        private set

    @JvmStatic
    fun setup(config: EmarsysConfig) {
        // Unlike the real SDK, whose setup initializes its components from the config, this stub
        // only keeps the config, and a second call simply replaces it.
        this.config = config
    }

    @JvmStatic
    fun setContact(contactFieldId: Int?, contactFieldValue: String) {
        contact = contactFieldId to contactFieldValue
    }

    @JvmStatic
    fun clearContact() {
        contact = null
    }

    @get:JvmName("predictApi")
    val predict = Predict()

    @get:JvmName("pushApi")
    val push = Push()

    private val inApp = InApp()

    @JvmStatic
    fun getPush(): Push = push

    @JvmStatic
    fun getInApp(): InApp = inApp

    class Predict {
        /** Every tracked event, oldest first, as name and arguments. */
        val events = mutableListOf<Pair<String, List<Any?>>>()

        fun trackCart(items: List<PredictCartItem>) {
            events += "cart" to items
        }

        fun trackPurchase(orderId: String, items: List<PredictCartItem>) {
            events += "purchase" to listOf(orderId, items)
        }

        fun trackItemView(itemId: String) {
            events += "itemView" to listOf(itemId)
        }

        fun trackCategoryView(categoryPath: String) {
            events += "categoryView" to listOf(categoryPath)
        }
    }

    class Push {
        var pushToken: String? = null
            private set
        var notificationEventHandler: EventHandler? = null
            private set

        fun setPushToken(pushToken: String) {
            this.pushToken = pushToken
        }

        fun setNotificationEventHandler(handler: EventHandler) {
            notificationEventHandler = handler
        }
    }

    class InApp {
        var eventHandler: EventHandler? = null
            private set

        fun setEventHandler(handler: EventHandler) {
            eventHandler = handler
        }
    }
}
