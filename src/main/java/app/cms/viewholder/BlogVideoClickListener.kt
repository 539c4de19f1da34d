/*
 * Handles clicks for two unrelated views chosen by clickAction. param and viewHolder are cast to
 * whatever that case expects, so the constructor arguments must match the action number or the
 * cast throws. Action 0 is a blog video tap: it records an analytics event and then opens the
 * YouTube player for the id parsed from the blog item's video URL. Any other action forwards the
 * viewHolder string to the URL listener of a PromotionPaymentViewHolder.
 */
package app.cms.viewholder

import android.app.Activity
import android.util.Log
import android.view.View
import analytics.AnalyticsTracker
import app.helper.AppFlags
import app.helper.YouTubeUrlParser
import app.navigation.AppNavigator
import app.util.StringUtils
import cms.item.CmsBlogItemWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PromotionPaymentViewHolder
import java.util.Objects

class BlogVideoClickListener(
    val clickAction: Int,
    val param: Any,
    val viewHolder: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (clickAction) {
            0 -> { // onBlogVideoClick
                val wrapper = viewHolder as CmsBlogItemWrapper
                // When the flag reports blocked, the tap does nothing at all: no event is tracked
                // and no player opens.
                if (!AppFlags.instance.isBlocked()) {
                    (param as CmsBlogViewHolder).onCmsBlogTitleClickListener.let { listener ->
                        val adapter = listener.cmsAdapter
                        AnalyticsTracker.getInstance().trackCustomEvent(
                            adapter.context.getString(com.torlanix.cms.R.string.fa_cms_blog001_video),
                            null,
                            Objects.toString(wrapper.title.title, ""),
                            adapter.pageName,
                            adapter.pageId,
                            wrapper.blogItem.videoInfo.videoUrl,
                        )

                        val blogItem = wrapper.blogItem
                        val videoUrl = blogItem.videoInfo.videoUrl
                        var youTubeId = ""
                        // A null URL leaves the id empty, so it reaches the error log below
                        // instead of the parser.
                        if (videoUrl != null) {
                            youTubeId = YouTubeUrlParser(videoUrl).videoId
                        }
                        if (StringUtils.isNullOrEmpty(youTubeId)) {
                            Log.e("CmsAdapter", "Youtube Id is NULL")
                        } else {
                            AppNavigator.openYoutubePlayer(
                                adapter.context as Activity?, youTubeId
                            )
                        }
                    }
                }
            }
            else -> {
                (param as PromotionPaymentViewHolder).urlClickListener.onUrlClick(viewHolder as String)
            }
        }
    }
}
