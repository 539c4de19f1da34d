/*
 * Binds one video row of the info-module detail list: its title, date and subtitle texts, a
 * YouTube thumbnail that can open the player, and an HTML introduction in a WebView. Each view is
 * looked up once, when the holder is built, and then reused on every bind.
 * AppFlags.isHideYoutubePlayer hides the play icon and the WebView and removes the click handler.
 * When the flag is off, a click on the YouTube group goes through ClickListener type 0 with the
 * parsed video id. Through ListLifecycleCallback, the list's pause and resume calls reach the
 * WebView.
 */
package app.infomodule

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.helper.AppFlags
import app.helper.YouTubeUrlParser
import app.infomodule.items.ItemType
import app.infomodule.items.VideoDetailItem
import app.infomodule.resources.StringIds
import app.infomodule.resources.ViewIds
import app.resource.WebViewUtils
import app.util.ImageLoader
import app.util.StringUtils
import app.util.setViewOnClickListener
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import infomodule.detail.ListItemViewHolder
import infomodule.detail.ListLifecycleCallback

class InfoModuleVideoViewHolder(itemView: View, listener: InfoModuleDetailListener) :
    ListItemViewHolder<VideoDetailItem>(itemView), ListLifecycleCallback {
    val listener: InfoModuleDetailListener = listener

    private val titleText = itemView.findViewById<TextView>(ViewIds.infomodule_detail_title_txt)
    private val postDateText = itemView.findViewById<TextView>(ViewIds.infomodule_detail_post_date_txt)
    private val webView: WebView = itemView.findViewById(ViewIds.infomodule_detail_content_webview)
    private val thumbnail = itemView.findViewById<YoutubeThumbnailImageView>(ViewIds.infomodule_detail_youtube_thumbnail)
    private val youtubeIcon = itemView.findViewById<ImageView>(ViewIds.infomodule_detail_youtube_icon)
    private val youtubeGroup = itemView.findViewById<Group>(ViewIds.infomodule_detail_youtube_group)
    private val subtitleText = itemView.findViewById<TextView>(ViewIds.infomodule_detail_subtitle_txt)

    override fun bindItem(itemType: ItemType?) {
        // Binding anything but a VideoDetailItem, including null, throws on this cast.
        val videoItem = itemType as VideoDetailItem

        titleText.text = StringUtils.toDisplayText(videoItem.videoDetail.title)
        // The date text is the localized prefix string followed directly by the published date,
        // with no separator added.
        postDateText.text = itemView.context.getString(StringIds.infomodule_update_date) + StringUtils.toDisplayText(videoItem.videoDetail.publishedDate)
        subtitleText.text = StringUtils.toDisplayText(videoItem.videoDetail.subtitle)

        // A missing link is parsed as an empty string, so the row still binds, but without a video
        // id.
        val clipLink: String = videoItem.videoDetail.clipLink ?: ""
        val parser = YouTubeUrlParser(clipLink)

        // With the flag set, the click handler is cleared so that a recycled row cannot reopen an
        // earlier video.
        if (AppFlags.isHideYoutubePlayer) {
            youtubeIcon.visibility = View.GONE
            youtubeGroup.setViewOnClickListener(null)
        } else {
            youtubeIcon.visibility = View.VISIBLE
            // Only a parsed video id makes the thumbnail visible and wires the click. Without one,
            // the icon and the thumbnail are both hidden.
            parser.videoId?.let {
                thumbnail.visibility = View.VISIBLE
                youtubeGroup.setViewOnClickListener(ClickListener(0, this, it))
            } ?: youtubeIcon.hideAndGoneThumbnail()
        }

        // The thumbnail image loads whenever the parser yields a URL, whatever the flag says.
        val youtubeThumbnailUrl = parser.thumbnailUrl
        youtubeThumbnailUrl?.let {
            ImageLoader.getInstance(itemView.context).displayImage(thumbnail, youtubeThumbnailUrl)
        }

        val introduction: String = videoItem.videoDetail.introduction
        if (AppFlags.isHideYoutubePlayer) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
            webView.settings.builtInZoomControls = false
            webView.settings.setSupportZoom(false)
            webView.settings.javaScriptEnabled = true
            // Passing a null base URL loads the introduction as standalone HTML text, with no page
            // origin behind it.
            webView.loadDataWithBaseURL(null, introduction, "text/html", "UTF-8", null)
            webView.webViewClient = InfoModuleVideoWebViewClient(this)
            WebViewUtils.setupWebView(webView)
        }
    }

    /**
     * Called on the play icon here, this hides its receiver and also the thumbnail, which is why
     * one call clears both.
     */
    private fun View.hideAndGoneThumbnail() {
        this.visibility = View.GONE
        thumbnail.visibility = View.GONE
    }

    /**
     * Pausing the WebView with the list stops its page activity while the screen is not in front.
     */
    override fun onPause() {
        webView.onPause()
    }

    /**
     * Pairs with onPause, so the page resumes when the list comes back.
     */
    override fun onResume() {
        webView.onResume()
    }
}
