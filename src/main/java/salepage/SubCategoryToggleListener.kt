package salepage

import android.view.View

/** Keeps the space under the sub-category panel (placeholder) while the panel is shown. */
class SubCategoryToggleListener(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        placeholder.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
