/*
 * Factory that creates a new SearchFilterCategoryFragment on each invocation, for use as a
 * provider.
 */
package app.search.filter

import androidx.fragment.app.Fragment
import com.torlanix.search.result.filter.SearchFilterCategoryFragment

object SearchFilterCategoryFragmentProvider : () -> Fragment {
    override fun invoke(): Fragment {
        return SearchFilterCategoryFragment()
    }
}
