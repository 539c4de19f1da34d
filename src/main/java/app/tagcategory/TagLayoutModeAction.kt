/*
 * Maps the chosen radio mode to the matching list layout on the fragment: LARGE, GRID and LIST
 * each set the layout of the same name.
 */
package app.tagcategory

import app.navigation3.RadioCheckedMode
import app.salepage.ui.ListLayoutMode
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.TagCategoryFragment.Companion.setDisplayMode

internal class TagLayoutModeAction(
    private val fragment: TagCategoryFragment
) : (RadioCheckedMode?) -> Unit {
    override fun invoke(mode: RadioCheckedMode?) {
        // A null mode returns at once; any other value falls to the else branch and leaves the
        // layout unchanged.
        mode ?: return
        when (mode) {
            RadioCheckedMode.LARGE -> fragment.setDisplayMode(ListLayoutMode.LARGE)
            RadioCheckedMode.GRID -> fragment.setDisplayMode(ListLayoutMode.GRID)
            RadioCheckedMode.LIST -> fragment.setDisplayMode(ListLayoutMode.LIST)
            else -> Unit
        }
    }
}
