/*
 * Gives typed access to one service page of the PX list. inflate inflates salepage_list_px, casts
 * the root to FrameLayout and finds the list, empty view and progress bar under it; the private
 * constructor is reached only through inflate.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.resource.LayoutIds
import app.resources.R
import com.torlanix.views.TorlanixEmptyView

/** The views of salepage_list_px (one service's page of the PX category list, PxTelreMexFragment). */
class SalepageListPxBinding private constructor(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val emptyView: TorlanixEmptyView,
    val progress: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SalepageListPxBinding {
            // With attachToParent true, inflate returns parent itself, which must then be a
            // FrameLayout for the cast to hold.
            val root = inflater.inflate(LayoutIds.salepage_list_px, parent, attachToParent) as FrameLayout
            return SalepageListPxBinding(
                root,
                root.findViewById(R.id.recyclerview_sale_page_list),
                root.findViewById(R.id.empty_view),
                root.findViewById(R.id.progress_bar),
            )
        }
    }
}
