package app.api.continuation

import com.torlanix.retrofit.apiservice.AppCdnService

/**
 * Holds the shared AppCdnService instance.
 */
public object AppCdnServiceHolder {
    /**
     * Nullable until set; JvmField exposes it to Java as a plain field.
     */
    @JvmField
    public var appCdnService: AppCdnService? = null
}
