package com.torlanix.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.args.ArgsLazy
import app.resource.LayoutIds
import app.resource.ViewIds
import app.settings.AppConfig
import app.wallet.ui.StringResources
import com.torlanix.base.router.args.WalletWelcomeActivityArgs

/**
 * The wallet's welcome step (WalletWelcomeContract, when the shop's settings turn it on): the
 * wallet's name in the toolbar ("activate wallet", the member's wallet name from the shop's VIP
 * settings) and its welcome picture; tapping it goes on, handing the wallet-redirect link of its
 * args back to the wallet launcher ("REDIRECT_URL", as ClickDispatcher's branch for this screen
 * does). Back leaves without a link, so the wallet does not open.
 */
class WalletWelcomeActivity : AppCompatActivity() {

    val argsLazy = ArgsLazy(WalletWelcomeActivityArgs::class) { intent?.extras }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_wallet_welcome)
        requireViewById<Toolbar>(ViewIds.wallet_welcome_toolbar).title =
            getString(StringResources.activate_wallet).format(AppConfig.memberPrefs.walletName)
        requireViewById<View>(ViewIds.wallet_welcome).setOnClickListener {
            val intent = Intent().putExtra("REDIRECT_URL", argsLazy.value.redirectUrl)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
