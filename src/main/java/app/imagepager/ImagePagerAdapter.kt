/*
 * Shows one OverlapImageView per entry in items as a pager page, and gives each page a click
 * listener that knows its position. Pages are added to the container when created and removed when
 * destroyed. Returning POSITION_NONE makes the pager rebuild every page after
 * notifyDataSetChanged, so changes to items appear.
 */
package app.imagepager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.overlay.OverlapImage
import app.overlay.OverlapImageView

internal class ImagePagerAdapter : PagerAdapter() {
    interface ItemClickCallback

    val items = arrayListOf<OverlapImage>()
    var listener: ItemClickCallback? = null

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check is
     * enough.
     */
    override fun isViewFromObject(v: View, o: Any): Boolean = (v == o)

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            container.context.let { context ->
                items[position].let { item ->
                    OverlapImageView(context).apply {
                        setup(item)
                        setOnClickListener(ImagePagerClickListener(this@ImagePagerAdapter, position))
                    }.also {
                        container.addView(it)
                    }
                }
            }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }
}
