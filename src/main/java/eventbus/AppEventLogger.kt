package eventbus

/** The app's event bus ([events.AppEventLogger]) under the name the login web page imports. */
typealias AppEventLogger = events.AppEventLogger
