/*
 * Builds the list fragment's arguments from the tapped category id, carrying over the current
 * fragment's menu mode, and opens a new list through the content redirect route.
 */
package salepage

import app.route.contentRedirectRouteFull
import app.route.telreMexFragmentName
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment

/** A tapped sub-category chip opens that category's product list. */
class SubCategoryClickListener(private val fragment: TelreMexFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        val args = TelreMexFragmentArgs(categoryId, fragment.menuMode)
        contentRedirectRouteFull(telreMexFragmentName(), args.toBundle())
            .navigate(fragment.requireContext(), null)
    }
}
