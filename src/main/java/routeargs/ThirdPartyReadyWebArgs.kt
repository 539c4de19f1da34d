package routeargs

import android.os.Bundle
import app.routing.InfoBuilder

/**
 * The route argument of the third-party register page (LoginThirdPartyReadyWebFragment): the web
 * page's [url], under the key its arguments read ("url").
 */
class ThirdPartyReadyWebArgs(private val url: String) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.add { Bundle().apply { putString("url", url) } }
    }
}
