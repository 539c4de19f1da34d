// Stand-in for the Garravio wallet SDK's WalletActivity (the wallet's own screens, not in the tree and not
// served here): the wallet can't be opened, so it closes at once with no result code, which the app's
// result handling (app.wallet.WalletLoginResultHandler) treats as nothing to do.
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class WalletActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
