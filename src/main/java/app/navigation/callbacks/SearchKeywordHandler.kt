/*
 * Opens a keyword as a link through the fragment; a null or empty keyword is skipped, but a
 * whitespace-only keyword still goes through.
 */
package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

internal class SearchKeywordHandler(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(keyword: String?) {
        if (!keyword.isNullOrEmpty()) {
            MultiLayerNavigationFragment.openLink(fragment, keyword)
        }
    }
}
