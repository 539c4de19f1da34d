package jsbridge

/**
 * What a coupon's store-picker web page calls on the app (added to its WebView as "android"):
 * close the page, or hand over the store the shopper picked as JSON ([StoreLocationData]).
 */
interface JsBridge {
    fun FINISH_WEBVIEW()

    fun SEND_LOCATION_DATA(jsonString: String)
}
