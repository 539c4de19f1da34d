/*
 * Holds the RecyclerView view holders for a category list, one nested subclass per row kind, with
 * the type parameter naming the item that row shows. Each holder looks up its views once in its
 * constructor. Mutable fields such as data and clickHandler start as null and are left for the
 * binding code to set.
 */
package category.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.miredor.ProductCardEntity
import app.navigation.AccessibilityHelper
import app.resource.ViewIds
import app.salepage.SalePage2
import app.salepage.ui.RecommendProductAWrapper
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.productcard.view.ProductCardGridView

internal abstract class CategoryViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    class CountTitleViewHolder(itemView: View) : CategoryViewHolder<SalePage2>(itemView) {
        val countTitle: TextView = itemView.findViewById(ViewIds.salepage_list_count_title)
    }

    class ComposeViewHolder(
        itemView: ConstraintLayout,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
    ) : CategoryViewHolder<ProductCardEntity>(itemView) {

        var data: ProductCardEntity? = null
    }

    class PlainViewHolder(val view: View) : CategoryViewHolder<RecommendProductAWrapper>(view)

    class RecommendTitleViewHolder(itemView: View) : CategoryViewHolder<Any>(itemView) {
        val recommendTitle: TextView = itemView.findViewById(ViewIds.recommend_b_title)
        val copyright: TextView = itemView.findViewById(ViewIds.copy_right)
    }


    class BannerViewHolder(itemView: View) : CategoryViewHolder<LayoutTemplateData>(itemView) {
        val picture: ImageView = itemView.findViewById(ViewIds.pic)
        /**
         * ClickDispatcher reads this at click time, so it must be set when the row is bound; while
         * it is null a tap does nothing.
         */
        var clickHandler: LayoutImageItem? = null

        init {
            // This sets a process-wide flag again each time a banner holder is created.
            AccessibilityHelper.accessibilityEnabled = true
            // Kind 0 makes ClickDispatcher cast target to BannerViewHolder and extra to View, so
            // these arguments must stay this and itemView.
            itemView.setOnClickListener(ClickDispatcher(0, this, itemView))
        }

    }

    class EmptyViewHolder(itemView: View) : CategoryViewHolder<Any>(itemView)

    class ProductCardViewHolder(
        itemView: ProductCardGridView,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
    ) : CategoryViewHolder<ProductCardEntity>(itemView) {
        /**
         * This stays null until a product is bound to the row.
         */
        var data: ProductCardEntity? = null
    }
}
