/*
 * Gives typed access to the views of salepage_list_main_px. inflate inflates the layout through
 * LayoutIds, casts its root to FrameLayout and looks up the six child views by id. It passes them
 * to the private constructor, so instances come only from inflate.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.resource.LayoutIds
import app.resources.R
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.service.ServiceDropDownView

/**
 * The views of salepage_list_main_px (the PX category list, PxTelreMexMainFragment): the category and
 * sub-category tabs, the grid/list switch, the hidden service tab strip, the service pager and the
 * service drop-down.
 */
class SalepageListMainPxBinding private constructor(
    val root: FrameLayout,
    val categoryTabs: TabLayout,
    val subCategoryTabs: TabLayout,
    val switchMode: IconTextView,
    val serviceTabs: TabLayout,
    val pager: ViewPager2,
    val dropDown: ServiceDropDownView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SalepageListMainPxBinding {
            // When attachToParent is true, LayoutInflater returns the parent rather than the
            // inflated layout. The cast then holds only if parent is itself a FrameLayout, and the
            // lookups search the whole parent.
            val root = inflater.inflate(LayoutIds.salepage_list_main_px, parent, attachToParent) as FrameLayout
            return SalepageListMainPxBinding(
                root,
                root.findViewById(R.id.px_category_tabs),
                root.findViewById(R.id.px_sub_category_tabs),
                root.findViewById(R.id.sale_page_list_main_switch_mode),
                root.findViewById(R.id.salepage_list_tabbar),
                root.findViewById(R.id.px_service_pager),
                root.findViewById(R.id.service_drop_down_view),
            )
        }
    }
}
