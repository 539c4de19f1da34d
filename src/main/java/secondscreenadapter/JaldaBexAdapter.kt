package secondscreenadapter

import android.app.Activity
import android.content.Context
import com.torlanix.product.ApplicableActivityItem
import com.torlanix.product.MultiTypeAdapter

/**
 * The product page's second screen list (JaldaBexFragment): the detail rows (video, HTML detail,
 * sale page id, selling points, spec, reviews, related categories and products) with their
 * spacing. Keeps the page's activity and the detail HTML the fragment hands it.
 */
class JaldaBexAdapter : MultiTypeAdapter<ApplicableActivityItem>() {
    /** The activity hosting the page. */
    var hostActivity: Activity? = null

    /** The context the rows open screens from (the hosting activity). */
    var activityContext: Context? = null

    /** The product's detail HTML shown in the web row. */
    var htmlContent: String? = null
}
