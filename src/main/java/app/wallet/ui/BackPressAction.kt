package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object BackPressAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // Routes through the dispatcher so registered back callbacks run first.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
