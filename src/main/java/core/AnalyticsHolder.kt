package core

import events.AppEventLogger

/** The app's event bus as the promotion page reaches it: its cart requests (CartActions) go on the app's bus. */
object AnalyticsHolder {
    @JvmStatic
    fun getInstance(): AnalyticsHolder = this

    val cartEventBus: AppEventLogger get() = AppEventLogger.getDefault()
}
