/*
 * ShareAction for the sale page. share shows a progress dialog, launches FetchShareLinkCoroutine
 * in the view model's scope, attaches a toast observer once per view lifecycle, and logs a share
 * analytics event. The launch returns at once, so the observer and the event are set up before the
 * link fetch finishes.
 */
package app.telremex.callbacks

import analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.resources.StringIds
import com.torlanix.px.telremex.PxTelreMexMainFragment
import share.ShareAction
import kotlinx.coroutines.launch

class PxSalePageShareDialogCallback(
    private val fragment: PxTelreMexMainFragment
) : ShareAction {
    /**
     * The lifecycle owner the toast observer was last attached to, compared by identity so that a
     * recreated view gets a new observer.
     */
    private var toastObserverOwner: LifecycleOwner? = null

    override fun share() {
        fragment.progressBarDialog.show()
        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch {
            FetchShareLinkCoroutine(
                reportErrors = true,
                viewModel = viewModel
            ).invoke()
        }
        // The toast observer is added once per view lifecycle, so repeated clicks reuse it.
        if (toastObserverOwner !== fragment.viewLifecycleOwner) {
            toastObserverOwner = fragment.viewLifecycleOwner
            viewModel.toastMessages.observe(
                fragment.viewLifecycleOwner,
                PxTelreMexMainFragment.ToastObserver(
                    PxTelreMexMainFragment.ToastHandler(fragment)
                )
            )
        }
        // With no selected sub-category, the id is sent as "0" and the name as null.
        AnalyticsTracker.getInstance().trackCustomEvent(
            fragment.getString(StringIds.fa_share_button),
            (viewModel.getSelectedSubCategory()?.categoryId ?: 0).toString(),
            viewModel.getSelectedSubCategory()?.categoryName,
            fragment.getString(StringIds.fa_sale_page_category),
            null,
            null
        )
    }
}
