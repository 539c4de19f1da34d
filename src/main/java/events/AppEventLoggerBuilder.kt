package events

/** Settings for a new [AppEventLogger]. */
class AppEventLoggerBuilder {
    /** Whether an event nobody subscribes to is re-posted as a NoSubscriberEvent. */
    var sendNoSubscriberEvent: Boolean = true
}
