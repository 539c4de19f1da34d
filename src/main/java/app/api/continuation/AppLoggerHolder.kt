package app.api.continuation

import com.torlanix.retrofit.apiservice.AppLoggerService

/**
 * Holds the shared AppLoggerService instance.
 */
public object AppLoggerHolder {
    /**
     * Starts null and is assigned externally; reads before assignment get null.
     */
    @JvmField
    public var appLoggerService: AppLoggerService? = null
}
