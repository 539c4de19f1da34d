/*
 * Sends an analytics view event with the sale-page name and the brand's display name and id. The
 * check at composition means the effect is launched only while the lifecycle is RESUMED. Keying
 * LaunchedEffect on brandInfo.value sends a new event each time a different brand info value
 * arrives.
 */
package com.torlanix.productbrand.category

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import brand.BrandImageInfo
import app.resources.StringIds

@Composable
fun TrackingViewEvent(brandInfo: State<BrandImageInfo>) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
        // When the key changes, the earlier effect is cancelled and this block runs again with the
        // new name and id.
        LaunchedEffect(brandInfo.value) {
            AnalyticsTracker.getInstance().trackViewWithDefaults(
                context.getString(StringIds.fa_brand_sale_page),
                brandInfo.value.brandDisplayName,
                brandInfo.value.brandId
            )
        }
    }
}
