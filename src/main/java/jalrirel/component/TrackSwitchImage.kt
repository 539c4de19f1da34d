/*
 * Sends an analytics event for the media on the pager's current page. The event carries that
 * media's URL, the board identifier and several string resources.
 */
package jalrirel.component

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import analytics.AnalyticsTracker
import app.resources.R
import app.sytelio.IxroRixMedia

internal suspend fun trackSwitchImage(
    pagerState: PagerState,
    context: Context,
    videoId: String,
    contentsState: MutableState<List<IxroRixMedia>>
) {
    // A video sends its video URL and an image sends its image URL. Any other type sends an empty
    // string. The current page must be inside the list.
    val url = when(val info = contentsState.value[pagerState.currentPage]) {
        is IxroRixMedia.VideoItem -> info.videoUrl
        is IxroRixMedia.ImageItem -> info.imageUrl
        else -> ""
    }
    val params = context.getString(R.string.fa_staff_board_detail)
    val contentType = context.getString(R.string.fa_staff_board_detail_content_type)
    val eventName = context.getString(R.string.fa_staff_board_switch_image)

    // The content-type string becomes the event name, and the switch-image string becomes the
    // parameter value.
    AnalyticsTracker.getInstance().trackCustomEvent(
        eventName = contentType,
        paramName = null,
        paramValue = eventName,
        event1 = params,
        event2 = videoId,
        event3 = url,
    )
}
