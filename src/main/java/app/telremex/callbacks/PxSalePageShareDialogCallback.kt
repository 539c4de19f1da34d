package app.telremex.callbacks

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.resources.StringIds
import com.torlanix.px.telremex.PxTelreMexMainFragment
import share.ShareAction
import kotlinx.coroutines.launch

class PxSalePageShareDialogCallback(
    private val fragment: PxTelreMexMainFragment
) : ShareAction {
    override fun share() {
        fragment.progressBarDialog.show()
        val viewModel = fragment.getViewModel()
        // The fetch runs asynchronously; the toast observer and tracking below do not wait for it.
        viewModel.viewModelScope.launch {
            FetchShareLinkCoroutine(
                reportErrors = true,
                viewModel = viewModel
            ).invoke()
        }
        // A new observer is added on every share click, so repeated clicks add further observers
        // to toastMessages.
        viewModel.toastMessages.observe(
            fragment.viewLifecycleOwner,
            PxTelreMexMainFragment.ToastObserver(
                PxTelreMexMainFragment.ToastHandler(fragment)
            )
        )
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
