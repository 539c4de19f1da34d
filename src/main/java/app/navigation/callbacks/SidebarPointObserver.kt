package app.navigation.callbacks

import android.widget.Toast
import app.resources.StringIds
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import event.ResultEvent

/** Tells the shopper once that the sidebar could not be loaded (loginResult, set when SidebarLoadCoroutine fails). */
class SidebarPointObserver(
    private val fragment: MultiLayerNavigationFragment
) : (ResultEvent<Boolean>?) -> Unit {
    override fun invoke(event: ResultEvent<Boolean>?) {
        if (event?.consume() == true) {
            fragment.context?.let { Toast.makeText(it, StringIds.data_error, Toast.LENGTH_SHORT).show() }
        }
    }
}
