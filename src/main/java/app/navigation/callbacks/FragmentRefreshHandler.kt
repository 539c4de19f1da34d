package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigator.startLoginForResult
import result.ResultEvent

internal class FragmentRefreshHandler(
    private val fragment: MultiLayerNavigationFragment
) : (ResultEvent?) -> Unit {
    /**
     * Starts login on every call and ignores the event, including null.
     */
    override fun invoke(event: ResultEvent?) {
        fragment.startLoginForResult()
    }
}
