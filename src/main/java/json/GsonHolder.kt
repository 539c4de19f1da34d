package json

import app.settings.GsonFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson. NyApp sets [factory] at start; [gson] is built from it on first read and
 * kept for the process.
 */
object GsonHolder {

    @JvmStatic
    var factory: GsonFactory = GsonFactory()

    @JvmStatic
    val gson: Gson by lazy { getGsonBuilder().create() }

    @JvmStatic
    fun getGsonBuilder(): GsonBuilder = factory.create()

    /**
     * The oversea-shipping row's web page (PayTypeRenderer.addShippingWithId: the shipping area
     * of the row's index, with or without free shipping) on the shop's web host. The tree names no
     * path for it: the path is the page's name on the shop's web host.
     */
    @JvmStatic
    fun buildPaymentUrl(shopId: Int, index: Int, isFreeShippingEnabled: Boolean): String =
        "https://" + config.GsonHolder.config.token + "/V2/Shipping/Oversea?shopId=" + shopId +
            "&index=" + index + "&isFreeShippingEnabled=" + isFreeShippingEnabled
}
