/*
 * Navigates the host activity to a new ManageFragment in PopStackAndAdd mode. When openLink is set
 * and the payment result has a redirect URL, it then opens that URL with an ACTION_VIEW intent.
 */
package app.wallet.ui

import android.content.Intent
import android.net.Uri
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PaymentResult

class NavigateAndOpenLink(
    private val fragment: ConfirmToPayFragment,
    private val openLink: Boolean,
    private val urlProvider: PaymentResult
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().navigateToFragment(
            fragment = ManageFragment(),
            mode = NavigationMode.PopStackAndAdd
        )
        // A null redirectUrl skips the link even when openLink is true.
        if (openLink) {
            urlProvider.redirectUrl?.let {
                Intent(Intent.ACTION_VIEW).apply {
                    // With this flag, the viewer activity starts in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(it)
                    fragment.requireActivity().startActivity(this)
                }
            }
        }
    }
}
