/*
 * Dialog button listener that opens a login-info web page through the web view route. The address
 * comes from the GsonHolder config, with token as the host and shopName as the shopId query value.
 */
package login

import android.content.DialogInterface
import routing.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import config.GsonHolder

class LoginInfoClickListener : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        val sessionInfo = GsonHolder.config
        val shopUrl = "https://${sessionInfo.token}/Login/LoginInfo?&shopId=${sessionInfo.shopName}"
        val webArgs = WebActivityArgs(shopUrl)
        webViewContentRoute(webArgs).navigate(null, null)
    }
}
