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

import app.miredor.ProductCardEntity
import app.promotion3.ProductListLayout
import app.resources.ColorRes2 as CmsColors
import app.ui.compose.AppStyles
import resource.ColorResources as CommonColors
import tracking.TrackingInfo
import viewfactory.rememberComposeViewFactory

@Composable
fun RecommendProductLayout(
    isLoading: Boolean,
    productList: List<ProductCardEntity> = emptyList(),
    setting: RecommendCustomUISetting = RecommendCustomUISetting(),
    type: TrackingInfo = TrackingInfo(),
    listLayout: ProductListLayout,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // Obtained before any branching, so it runs on every composition whatever the layout or
    // loading state; only the carousel branch uses it.
    val composeViewFactory = rememberComposeViewFactory()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(setting.backgroundColor?.let { Color(it) } ?: colorResource(id = CommonColors.white)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Both horizontal paddings come from titleMarginStart, with null treated as 0, so a
            // value of 16 gives 16dp on each side; the top uses titleMarginTop directly, and the
            // bottom is fixed at 6dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = (setting.titleMarginStart ?: 0).dp,
                        top = setting.titleMarginTop.dp,
                        end = (setting.titleMarginStart ?: 0).dp,
                        bottom = 6.dp,
                    ),
            ) {
                Text(
                    text = setting.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    fontSize = AppStyles.dpToSp(15.dp),
                    fontWeight = setting.titleFontWeight,
                    color = colorResource(id = CmsColors.cms_color_black),
                    maxLines = 1,
                )

                // The wording appears only once loading is done, and only when it is non-empty and
                // showOnTop is set; otherwise the header holds just the title.
                if (!isLoading) {
                    setting.copyRight.run {
                        if (wording.isNotEmpty() && showOnTop) {
                            Text(
                                text = wording,
                                modifier = Modifier.align(alignment = Alignment.BottomEnd),
                                fontSize = AppStyles.dpToSp(12.dp),
                                color = colorResource(id = CmsColors.cms_color_black_20),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // For layouts other than Carousel and Grid, only the header is drawn.
            when (listLayout) {
                ProductListLayout.Carousel -> {
                    if (isLoading) {
                        RecommendProductCarouselLoading()
                    } else {
                        // Unlike the grid, the carousel also receives the remembered view factory
                        // as viewCollection.
                        RecommendProductCarousel(
                            products = productList,
                            uiSetting = setting,
                            trackingInfo = type,
                            viewCollection = composeViewFactory,
                            owner = viewModelStoreOwner,
                        )
                    }
                }

                ProductListLayout.Grid -> {
                    if (isLoading) {
                        RecommendProductGridLoading()
                    } else {
                        RecommendProductGrid(
                            products = productList,
                            uiSetting = setting,
                            trackingInfo = type,
                            viewModelStoreOwner = viewModelStoreOwner,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
