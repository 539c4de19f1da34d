/*
 * Shows a brand promotion image as a full-width, cropped banner. When the promotion has a link, a
 * click logs an analytics event and opens that link. The URL classifier gets the link first. If
 * the classifier cannot take it, an app URL is started through ActivityLauncher and any other URL
 * opens as a web page.
 */
package productbrand.category.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.navigation.AppNavigator
import app.navigation.UrlUtils
import app.resources.StringIds
import app.launcher.ActivityLauncher
import brand.BrandPromotionData
import app.applink.NavigatorHolder
import navi.NyNaviInfoClassifier
import analytics.AnalyticsTracker
import coil.compose.AsyncImage

@Composable
fun ProductBrandAdsBanner(
    brandId: String,
    promotionData: BrandPromotionData
) {
    val context = LocalContext.current

        // Clicks are disabled when the link is null or empty, so the tracking event fires only for
        // promotions that have a link.
        AsyncImage(
            model = promotionData.imageUrl,
            contentDescription = "ads_banner",
            modifier = Modifier
                .padding(vertical = 2.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    enabled = !promotionData.link.isNullOrEmpty(),
                    onClick = {
                        AnalyticsTracker.instance.trackCustomEvent(
                            context.getString(StringIds.fa_brand_banner_ad),
                            "",
                            promotionData.imageAlt,
                            context.getString(StringIds.fa_brand_sale_page),
                            brandId,
                            promotionData.imageUrl
                        )
                        promotionData.link?.let {
                            // handled stays null when the navigator is not a NyNaviInfoClassifier
                            // or classifyUrl returns null, which sends the link to the fallback
                            // branch.
                            val handled = (NavigatorHolder.navigator as? NyNaviInfoClassifier)?.classifyUrl(it)?.let { target ->
                                target.execute(context)
                                // Makes handled non-null after execute runs, whatever execute
                                // returns.
                                Unit
                            }
                            if (handled == null) {
                                if (UrlUtils.isAppUrl(it)) {
                                    // Requires LocalContext to be an Activity, or else the cast
                                    // throws ClassCastException.
                                    ActivityLauncher.launch(context as Activity, it)
                                } else {
                                    AppNavigator.openWebPage(context, it, false)
                                }
                            }
                        }
                    }),
            contentScale = ContentScale.Crop
        )
}
