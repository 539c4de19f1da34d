/*
 * Gives typed access to the sidebar's views. inflate inflates sidebar_layout, casts its root to
 * FrameLayout and finds the menu list, spinner and go-to-top button by their ViewIds, then passes
 * them to the private constructor.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resource.LayoutIds
import app.resource.ViewIds

/**
 * The views of sidebar_layout (the single-list sidebar, NavigationPageFragment): the menu list, the
 * loading spinner and the go-to-top button.
 */
class SidebarLayoutBinding private constructor(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val goToTop: ImageView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SidebarLayoutBinding {
            // LayoutInflater returns parent itself when attachToParent is true, so parent must
            // then be a FrameLayout, and the lookups search all of it.
            val root = inflater.inflate(LayoutIds.sidebar_layout, parent, attachToParent) as FrameLayout
            return SidebarLayoutBinding(
                root,
                root.findViewById(ViewIds.sidebar_recycler_view),
                root.findViewById(ViewIds.sidebar_progress_bar),
                root.findViewById(ViewIds.sidebar_go_to_top),
            )
        }
    }
}
