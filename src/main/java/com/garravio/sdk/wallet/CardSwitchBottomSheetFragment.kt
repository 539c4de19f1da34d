package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.wallet.ui.CardSwitchBottomSheetScreen
import app.wallet.ui.Toggleable
import app.wallet.ui.WalletThemeColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The card-switch sheet of the stored-value page (CardSwitchHandler opens it): a titled list of the
 * user's credit cards or stored-value cards with the current one selected, in the wallet theme's
 * colours; confirming hands the chosen index to [onCardSelected] and closes the sheet.
 */
class CardSwitchBottomSheetFragment : BottomSheetDialogFragment() {

    private val walletViewModel: WalletViewModel by activityViewModels()

    var title: String? = null
    var selectedIndex: Int? = null
    var cardItems: List<Toggleable<*>>? = null
    var onCardSelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val theme by walletViewModel.sourceState.observeAsState()
                // The wallet's default colours stand until the theme has loaded.
                val colors = theme?.let {
                    WalletThemeColor(
                        Color.parseColor(it.color.primaryColor),
                        Color.parseColor(it.color.minorColor),
                        Color.parseColor(it.color.highlightColor)
                    )
                } ?: WalletThemeColor()
                val onConfirm = DialogSelectionHandler(this@CardSwitchBottomSheetFragment)
                CardSwitchBottomSheetScreen(
                    screenHeightFraction = 0.6f,
                    colors = colors,
                    title = title,
                    selectedIndex = selectedIndex,
                    items = cardItems,
                    onDismiss = DismissDialogAction(this@CardSwitchBottomSheetFragment),
                    onConfirm = { index -> index?.let(onConfirm) },
                )
            }
        }
}
