package product.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.adapter.ItemViewHolder
import app.imagepager.ImagePagerAdapter
import app.overlay.OverlapImage
import app.product.SalePageInfo
import com.torlanix.product.ui.ProductPriceView
import app.resource.ViewIds

/**
 * The product page's first row (layout viewholder_product_pager): the sale page's picture pager,
 * its title and its price, from the [SalePageInfo] item ProductFirstScreenFragment puts first in its list.
 */
open class ProductPageViewHolder(itemView: View) : ItemViewHolder<SalePageInfo>(itemView) {

    /** Set by the product card adapter; the page's fragment stands behind it (ProductCallbackImpl). */
    interface ImageListener

    /** Set by the product card adapter; the page's fragment stands behind it (ProductCallbackImpl2). */
    interface PageSelectionListener

    class Binding(root: View) {
        val viewPager: ViewPager = root.findViewById(ViewIds.viewholder_product_pager_pager)
        val titleTextView: TextView = root.findViewById(ViewIds.viewholder_product_pager_title_textview)
        val priceView: ProductPriceView = root.findViewById(ViewIds.viewholder_product_pager_price_layout)
    }

    val context: Context = itemView.context
    val binding = Binding(itemView)

    var imageListener: ImageListener? = null
    var pageSelectionListener: PageSelectionListener? = null
    internal var adapterListener: ImagePagerAdapter.ItemClickCallback? = null
    var pageChangeCallback: ((Int) -> Unit)? = null

    private val pagerAdapter = ImagePagerAdapter()

    /** Passes the shown picture's index on to the page (see [OptionIndexForwarder]). */
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            OptionIndexForwarder(this@ProductPageViewHolder).invoke(position)
        }
    }

    init {
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun bind(item: SalePageInfo) {
        pagerAdapter.listener = adapterListener
        pagerAdapter.items.clear()
        item.getSalePageImages().mapNotNullTo(pagerAdapter.items) { image ->
            image.PicUrl?.let { OverlapImage(it, emptyList(), false) }
        }
        pagerAdapter.notifyDataSetChanged()
        binding.titleTextView.text = item.title
        binding.priceView.setPrice(item.price, item.marketPrice)
    }
}
