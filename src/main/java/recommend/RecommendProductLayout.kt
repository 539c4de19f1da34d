package recommend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner

import cmsres.CmsColors
import commonres.CommonColors
import dimens.toSp
import display.ViewType
import product.Product
import tracking.TrackingInfo
import viewfactory.rememberComposeViewFactory

/**
 * Shows a header plus a product list, or a loading placeholder while isLoading is true.
 */
@Composable
fun RecommendProductLayout(
    isLoading: Boolean,
    productList: List<Product> = emptyList(),
    setting: RecommendProductSetting = RecommendProductSetting(),
    trackingInfo: TrackingInfo = TrackingInfo(),
    viewType: ViewType,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    val composeViewFactory = rememberComposeViewFactory()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(setting.backgroundColor?.let { Color(it.toInt()) } ?: colorResource(id = CommonColors.white)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = setting.padding.dp,
                        top = setting.padding.dp,
                        end = setting.padding.dp,
                        bottom = 6.dp,
                    ),
            ) {
                // The title and the see-more label share one Box and align to BottomStart and
                // BottomEnd. Each keeps to one line, so their baselines line up, but a long title
                // can run under the label.
                Text(
                    text = setting.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    fontSize = 15.dp.toSp(),
                    fontWeight = setting.titleFontWeight,
                    color = colorResource(id = CmsColors.cms_color_black),
                    maxLines = 1,
                )

                // The see-more label stays hidden while loading, and otherwise only when its
                // wording is non-empty and showOnTop is set.
                if (!isLoading) {
                    setting.seeMore.run {
                        if (wording.isNotEmpty() && showOnTop) {
                            Text(
                                text = wording,
                                modifier = Modifier.align(alignment = Alignment.BottomEnd),
                                fontSize = 12.dp.toSp(),
                                color = colorResource(id = CmsColors.cms_color_black_20),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // Only Carousel and Grid draw anything below the header; any other view type leaves
            // the area under the title empty.
            when (viewType) {
                ViewType.Carousel -> {
                    if (isLoading) {
                        RecommendProductCarouselLoading()
                    } else {
                        // Only the carousel receives composeViewFactory; the grid lays out its
                        // items without it.
                        RecommendProductCarousel(
                            productList = productList,
                            setting = setting,
                            trackingInfo = trackingInfo,
                            composeViewFactory = composeViewFactory,
                            viewModelStoreOwner = viewModelStoreOwner,
                        )
                    }
                }

                ViewType.Grid -> {
                    if (isLoading) {
                        RecommendProductGridLoading()
                    } else {
                        RecommendProductGrid(
                            productList = productList,
                            setting = setting,
                            trackingInfo = trackingInfo,
                            viewModelStoreOwner = viewModelStoreOwner,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
