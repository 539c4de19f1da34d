/*
 * Adapts a LiveData observer to one of two targets chosen by kind, casting target and value on
 * each change.
 */
package app.resource

import android.view.View
import androidx.lifecycle.Observer
import app.settings.AppConfig
import app.wallet.WalletEvent
import com.torlanix.MainActivity
import com.torlanix.jalrirel.JalriRelFragment
import com.garravio.sdk.wallet.CardIdType

/**
 * kind 0 expects a MainActivity and String values; any other kind expects a
 * JalriRelFragment and Boolean values.
 */
class ObserverDispatcher(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 ->
                run {
                    val activity = target as MainActivity
                    val referrer = value as String?
                    val walletLauncher = activity.walletLauncher
                    // The wallet opens only when the activity has a launcher and the value is
                    // non-null. It is called with a membership-card stored-value event carrying
                    // the referrer and the configured referrer code.
                    if (walletLauncher != null && referrer != null) {
                        walletLauncher.launch(
                            WalletEvent.StoredValue(CardIdType.MembershipCard, referrer),
                            true,
                            AppConfig.getDeviceConfig().settings().memberConfig().referrerCode()
                        )
                    }
                }

            else ->
                run {
                    val fragment = target as JalriRelFragment
                    // A null value throws here, since the cast is to non-null Boolean.
                    val loading = value as Boolean
                    // Shows the fragment's progress bar while loading and removes it from layout
                    // otherwise.
                    if (loading) {
                        fragment.progressBar.visibility = View.VISIBLE
                    } else {
                        fragment.progressBar.visibility = View.GONE
                    }
                }
        }
    }
}
