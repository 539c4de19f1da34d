/*
 * Bottom sheet for related categories. createContentView inflates its layout, sets the height to
 * 80% of the screen, and fills the ComposeView with SurfaceContentLambda built from this fragment,
 * through which that content can reach relatedCategories and onCategoryClickListener.
 */
package com.torlanix.product.welnerex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import app.resource.LayoutIds
import app.resource.ViewIds

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.bffmodel.salepage.WelneRex
import app.welnerex.SurfaceContentLambda

class ProductWelneRexBottomSheetFragment : NyBottomSheetDialogFragment() {

    internal val relatedCategories = mutableListOf<WelneRex>()
    var onCategoryClickListener: ((WelneRex) -> Unit)? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(
            LayoutIds.related_category_bottom_sheet,
            container,
            false
        )

        val screenHeight = inflater.context.resources.displayMetrics.heightPixels
        // For example, a 2000 px screen gives 1600 px; the fraction is truncated toward zero.
        val desiredHeight = (screenHeight * 0.8).toInt()
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            desiredHeight
        )
        view.findViewById<ComposeView>(
            ViewIds.related_category_compose_container
        )!!.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // lives as long as the inflated view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SurfaceContentLambda(this@ProductWelneRexBottomSheetFragment)()
            }
        }
        return view
    }

}
