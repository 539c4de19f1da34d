/*
 * Updates the fragment's shared loading flag on every scroll, and the main-image composable
 * observes that flag.
 */
package app.jalrirel

import android.view.View
import com.torlanix.jalrirel.JalriRelFragment

class DetailScrollListener(
    private val fragment: JalriRelFragment
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        fragment.loadingViewModel.value.apply {
            // The height is read on each event; with a height of 600, scrollY 601 sets true and
            // 600 sets false.
            val mainImageHeight = fragment.composeView.value.height
            // True once the scroll position is past the main image
            isLoading.value = mainImageHeight < scrollY
        }
    }
}
