/*
 * Applies a theme's color strings to the wallet screen when the theme arrives. The primary, minor
 * and highlight colors go to the payment view model as one WalletThemeColor, and the primary color
 * also goes to the coordinator as a status bar theme. The toolbar and progress bar are then tinted
 * directly: the primary color for the backgrounds and the minor color for the toolbar's icon,
 * title and end entry.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar

class ApplyWalletThemeAction(
    private val screen: StoredValueFragment,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null value returns before anything changes, but a non-null value that is not ThemeData
        // throws ClassCastException.
        val theme = p1 as ThemeData? ?: return
        val paymentViewModel = screen.getPaymentViewModel()
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so a bad
        // theme stops partway through the updates.
        paymentViewModel.uiResult.value = WalletThemeColor(
            Color.parseColor(theme.color.primaryColor),
            Color.parseColor(theme.color.minorColor),
            Color.parseColor(theme.color.highlightColor)
        )
        val primaryColor = Color.parseColor(theme.color.primaryColor)
        val coordinatorViewModel = screen.storedValueViewModel
        coordinatorViewModel.navigation.value =
            WalletStatusBarTheme(primaryColor, false)
        toolBar.setBackgroundColor(primaryColor)
        val tint = ColorStateList.valueOf(primaryColor)
        progressBar.indeterminateTintList = tint
        // The minor color is used for all three toolbar foreground parts.
        val secondaryColor = Color.parseColor(theme.color.minorColor)
        toolBar.setStartIconTint(secondaryColor)
        toolBar.setTitleColor(secondaryColor)
        toolBar.setEndEntryColor(secondaryColor)
    }
}
