package login

import android.content.DialogInterface
import app.router.RouteFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewWithControlsFragment
import shop.GsonHolder

class LoginInfoClickListener : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        val fragmentClassName = WebViewWithControlsFragment::class.java.name
        val sessionInfo = GsonHolder.sessionInfo
        // Host comes from the session token and shopId from the shop name; the leading "?&" leaves
        // an empty first query parameter.
        val shopUrl = "https://${sessionInfo.token}/Login/LoginInfo?&shopId=${sessionInfo.shopName}"
        // Opens the login info page in a web view fragment.
        val webArgs = WebActivityArgs(fragmentClassName, null, shopUrl, 118)
        RouteFactory.webViewContentRoute(webArgs)
    }
}
