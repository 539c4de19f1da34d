package advertising

/** The advertising id provider, as the welcome repository imports it. */
typealias AdvertisingIdProvider = analytics.AdvertisingIdProvider
