package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment

/**
 * Navigation action for PasscodeEnterFragment from PayOffline.
 *
 * Opens the PasscodeEnterFragment with the offline refresh destination
 * and then notifies the fragment's view model.
 */
internal class PayOfflineRefreshAction(
    private val owner: PayOfflineFragment
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        // 1. Navigate to PasscodeEnterFragment
        navigateToFragment(
            activity = activity,
            fragment = PasscodeEnterFragment(),
            bundle = bundleOf("passcode.destination" to "PayOfflineRefresh"),
            strategyTag = NavigationMode.AddStack
        )

        // 2. Notify the view model
        val viewModel = PayOfflineFragment.grantViewModelOf(owner)
        // Runs right after the navigation call, so the view model is told of the refresh while the
        // passcode screen is being added on top of the back stack.
        viewModel.onRefreshRequested()
    }
}
