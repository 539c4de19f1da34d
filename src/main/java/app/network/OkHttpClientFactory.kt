package app.network

/** ImageLoader's name for the factory ApiServiceInitializer uses. */
typealias OkHttpClientFactory = httpclient.OkHttpClientFactory
