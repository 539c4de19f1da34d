package common

/**
 * The path the "share the app" QR code (app.link.ShareDialog2) opens on the shop's host: the shop's home page, the page
 * LinkBuilder builds for PageType.Home.
 */
object GsonHolder {
    @JvmStatic
    fun getUrlPath(): String = "/v2/official"
}
