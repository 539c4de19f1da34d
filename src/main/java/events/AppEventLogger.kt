package events

import de.greenrobot.event.EventBus

/**
 * The app's event bus (greenrobot EventBus underneath). NyApp installs the default instance once
 * at start; [getDefault] creates one with default settings if start has not run.
 */
class AppEventLogger(builder: AppEventLoggerBuilder) {

    private val bus: EventBus = EventBus.builder()
        .sendNoSubscriberEvent(builder.sendNoSubscriberEvent)
        .build()

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun post(event: Any) = bus.post(event)

    /** Registers [subscriber]; with [sticky] it also gets the sticky events posted before. */
    fun register(subscriber: Any, sticky: Boolean) = if (sticky) bus.registerSticky(subscriber) else bus.register(subscriber)

    fun removeStickyEvent(event: Any?) = bus.removeStickyEvent(event)

    companion object {
        @JvmField
        @Volatile
        var defaultInstance: AppEventLogger? = null

        @JvmStatic
        fun getDefault(): AppEventLogger {
            defaultInstance?.let { return it }
            synchronized(AppEventLogger::class.java) {
                return defaultInstance ?: AppEventLogger(AppEventLoggerBuilder()).also { defaultInstance = it }
            }
        }
    }
}
