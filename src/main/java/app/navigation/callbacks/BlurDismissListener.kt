package app.navigation.callbacks

import android.view.View
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Shows the page's progress bar while the content pane's referee load runs (loadingState); null hides it. */
class BlurDismissListener(
    private val fragment: MultiLayerNavigationFragment
) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        fragment.binding.progress.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
