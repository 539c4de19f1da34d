package secondscreenadapter

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import app.adapter.ItemListener
import app.helper.YouTubeUrlParser
import app.navigation.AppNavigator
import app.product.model.ProductOptionalText
import app.product.model.ProductRequiredText
import app.product.model.RelatedSalePageItem
import app.route.productPageRouteByIdFlag
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.secondscreen.JaldaBexFragment

/** The zoom button over the detail HTML: opens the HTML full screen (ProductPageActivity.onSpecSelected). */
class ZoomClickListener(
    private val fragment: JaldaBexFragment,
    private val activity: Activity?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val content = fragment.htmlContent ?: return
        (activity as? ProductPageActivity)?.onSpecSelected(content)
    }
}

/** The page's loading state: the zoom button shows only once the page is loaded. */
class LoadingStateObserver(private val fragment: JaldaBexFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (fragment.htmlContent != null) {
            fragment.zoomButton.visibility = if (value) View.INVISIBLE else View.VISIBLE
        }
    }
}

/** A tap on the video row: plays the video (its YouTube id) in the app's player. */
class YoutubeViewListener(private val fragment: JaldaBexFragment) : ItemListener<ProductRequiredText> {
    override fun onItemEvent(eventType: Int, item: Any?) {
        val url = (item as? ProductRequiredText)?.text ?: return
        YouTubeUrlParser(url).videoId?.let { AppNavigator.openYoutubePlayer(fragment.activity, it) }
    }
}

/** A tap on the detail HTML row: opens the HTML full screen. */
class WebViewListener(private val fragment: JaldaBexFragment) : ItemListener<ProductOptionalText> {
    override fun onItemEvent(eventType: Int, item: Any?) {
        val content = (item as? ProductOptionalText)?.text ?: return
        (fragment.activity as? ProductPageActivity)?.onSpecSelected(content)
    }
}

/** A tap on a related (or smart-tag) product: opens that product's page. */
class RelatedItemListener(private val fragment: JaldaBexFragment) : ItemListener<RelatedSalePageItem> {
    override fun onItemEvent(eventType: Int, item: Any?) {
        val related = item as? RelatedSalePageItem ?: return
        val context = fragment.context ?: return
        productPageRouteByIdFlag(related.productId, false).navigate(context, null)
    }
}
