/*
 * Answers a ShowPresentErrorDialog event by having the analytics holder show its present-error
 * dialog in the fragment's context, passing null and a no-op callback; the event's own contents
 * are not read.
 */
package brivanor

import app.analytics.AnalyticsHolder
import app.wallet.ui.UnitNoOpLambda
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.member2.ShowPresentErrorDialog

@Suppress("ktlint:standard:trailing-comma-on-declaration-site")
internal class BrivaNorFragmentSetup(
    private val fragment: BrivaNorFragmentV3,
) : (ShowPresentErrorDialog) -> Unit {
    override fun invoke(event: ShowPresentErrorDialog) {
        AnalyticsHolder.get().showPresentErrorDialog(
            fragment.requireContext(),
            null,
            UnitNoOpLambda
        )
    }
}
