/*
 * Applies a theme's colors to the pay-offline screen once theme data arrives. The primary color
 * paints the root, toolbar, progress bar and status bar, and the minor color tints the toolbar's
 * icon, title and end entry.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class WalletColorLambda(
    private val walletFragment: PayOfflineFragment,
    private val rootView: View,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar
) : (ThemeData?) -> Unit {
    override fun invoke(data: ThemeData?) {
        // With no theme yet, the current colors are left unchanged.
        if (data == null) {
            return
        }
        val offlineViewModel = walletFragment.grantViewModelOf()
        // Publishes the primary, minor and highlight colors to the view model; Color.parseColor
        // throws on an unparseable string.
        offlineViewModel.pendingTimerLive.value = WalletThemeColor(
            /* toolbar = */ Color.parseColor(data.color.primaryColor),
            /* button = */ Color.parseColor(data.color.minorColor),
            /* title = */ Color.parseColor(data.color.highlightColor)
        )
        val backgroundColor = Color.parseColor(data.color.primaryColor)
        rootView.setBackgroundColor(backgroundColor)
        // The status bar theme reuses the primary background color.
        walletFragment.offlineViewModel.navigation.value = WalletStatusBarTheme(backgroundColor, false)
        toolBar.setBackgroundColor(backgroundColor)
        progressBar.indeterminateTintList = ColorStateList.valueOf(backgroundColor)
        val minorColor = Color.parseColor(data.color.minorColor)
        toolBar.setStartIconTint(minorColor)
        toolBar.setTitleColor(minorColor)
        toolBar.setEndEntryColor(minorColor)
    }
}
