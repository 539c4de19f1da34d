/*
 * Stores a CategoryNoMatch's fallback id under the selected-category key in saved state; any other
 * argument type fails the cast.
 */
package app.telremex.callbacks

import com.torlanix.px.telremex.PxTelreMexMainFragment

class SaveSelectedCategory(
    private val f: PxTelreMexMainFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val categoryId = (p1 as CategoryNoMatch).defaultCategoryId
        f.getSavedState().putInt("com.torlanix.px.telremex.SelectedCategory", categoryId)
    }
}
