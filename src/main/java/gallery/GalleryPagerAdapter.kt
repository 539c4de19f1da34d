package gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.util.ImageLoader

/**
 * The large picture pager's pages (LargePicturePagerActivity): one picture a page, loaded from its URL;
 * tapping a picture calls the given listener (the activity returns the page and closes).
 */
class GalleryPagerAdapter(
    private val context: Context,
    private val imageUrls: List<String>,
    private val clickListener: View.OnClickListener
) : PagerAdapter() {

    override fun getCount(): Int = imageUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener(clickListener)
        ImageLoader.getInstance(context).displayImage(imageView, imageUrls[position])
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
