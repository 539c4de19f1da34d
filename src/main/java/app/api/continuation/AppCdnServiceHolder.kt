package app.api.continuation

import com.torlanix.retrofit.apiservice.AppCdnService

/**
 * Holds the shared AppCdnService instance.
 */
public object AppCdnServiceHolder {
    /**
     * Set at start by ApiServiceInitializer; lateinit exposes it to Java as a plain field.
     */
    public lateinit var appCdnService: AppCdnService
}
