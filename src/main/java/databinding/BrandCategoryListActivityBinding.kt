/*
 * Inflates the brand page's layout and keeps its one Compose host, found by id once when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.resource.LayoutIds
import app.resource.ViewIds

/** The brand page's views (brand_category_list_activity): the page's Compose content holder. */
class BrandCategoryListActivityBinding private constructor(private val rootView: View) : ViewBinding {
    val composeContainer: ComposeView = rootView.findViewById(ViewIds.compose_container)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent, so the root's layout parameters from XML are dropped and the
         * caller must attach the root itself, e.g. as the activity's content view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BrandCategoryListActivityBinding =
            BrandCategoryListActivityBinding(inflater.inflate(LayoutIds.brand_category_list_activity, null, false))
    }
}
