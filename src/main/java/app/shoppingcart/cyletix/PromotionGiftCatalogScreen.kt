/*
 * Renders a gift-catalog promotion as a collapsing title above a tabbed pager, with one page per
 * promotion step. Both parts share one exit-until-collapsed scroll behavior: each page's list
 * reports its scrolling through that behavior's nested scroll connection, so scrolling a list
 * collapses or expands the title. Each tab label is a two-line annotated string: the step title,
 * colored by whether that tab is selected, and below it the step's selectable gift count. Page
 * items come from preSelectGift and noPreSelectGift, which receive the catalog info's two enable
 * flags.
 */
package app.shoppingcart.cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uimodel.GiftCatalogInfo
import cyletix.CyleTixTab
import app.resources.ColorRes2 as ThemeR
import app.shoppingcart.service.StringResourceIds
import app.theme.ColorThemeManager
import app.ui.compose.AppStyles.dpToSp
import app.ui.compose.ScrollBehaviorLayout
import app.ui.compose.ThemeColors
import app.ui.compose.tapToHideKeyboard

/**
 * selectedIndex only sets the pager's first page; tab colors follow the selection index the pager
 * passes to tabAnnotatedText, which shadows this parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionGiftCatalogScreen(
    modifier: Modifier = Modifier,
    giftPromotionInfo: GiftCatalogInfo,
    selectedIndex: Int = 0,
) {
    // Nothing to show without any promotion steps.
    if (giftPromotionInfo.steps.isEmpty()) {
        // Returning before any remember call means no top bar state or scroll behavior is created
        // for an empty catalog.
        return
    }

    val context = LocalContext.current
    val cmsColor = ThemeColors(context, ColorThemeManager.instance)
    // The remembered state keeps the title's collapse offset across recompositions, and the one
    // scrollBehavior built from it is shared by the title layout and every page.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color(context.getColor(ThemeR.cms_color_white)))
            .tapToHideKeyboard(),
    ) {
        // collapsingRef pins the title to the top, and tabRef hangs the tab area from the title's
        // bottom edge.
        val (collapsingRef, tabRef) = createRefs()

        ScrollBehaviorLayout(
            modifier = Modifier.constrainAs(collapsingRef) {
                top.linkTo(parent.top)
            },
            scrollBehavior = scrollBehavior,
            content = {
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = giftPromotionInfo.title,
                    fontSize = dpToSp(16.dp),
                )
            },
        )
        // Both sizes are computed once here and captured by the label lambda, so every tab uses
        // the same values.
        val titleFontSize = dpToSp(14.dp)
        val giftCountFontSize = dpToSp(12.dp)
        CyleTixTab(
            modifier = Modifier.constrainAs(tabRef) {
                top.linkTo(collapsingRef.bottom)
                // Filling to constraints stretches the tab area between the collapsing title and
                // the screen's bottom, so its height changes as the title collapses.
                height = Dimension.fillToConstraints
                width = Dimension.matchParent
                bottom.linkTo(parent.bottom)
            },
            pageCount = giftPromotionInfo.steps.size,
            initialPage = selectedIndex,
            tabAnnotatedText = { index, selectedIndex ->
                val step = giftPromotionInfo.steps[index]
                val color = if (index == selectedIndex) {
                    // The selected tab's title uses the theme's error color, while all other tabs
                    // use cms_color_black_40.
                    cmsColor.errorColor()
                } else {
                    Color(context.getColor(ThemeR.cms_color_black_40))
                }
                val titleStateText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color,
                            fontSize = titleFontSize,
                        ),
                    ) {
                        append(step.tabTitle)
                    }
                }
                val giftCountText = buildAnnotatedString {
                    // Appending the styled title keeps its span, so the step title keeps its own
                    // color and size ahead of the count line.
                    append(titleStateText)
                    // The line break puts the gift count on a second line under the step title.
                    appendLine()
                    withStyle(
                        style = SpanStyle(
                            color = Color(context.getColor(ThemeR.cms_color_black_20)),
                            fontSize = giftCountFontSize,
                        ),
                    ) {
                        // canSelectedQty is converted to text before formatting, so a quantity of
                        // 2 fills the resource's placeholder as "2".
                        append(
                            context.getString(
                                StringResourceIds.shopping_cart_promotion_gift_catalog_gift_count,
                                step.canSelectedQty.toString()
                            )
                        )
                    }
                }

                giftCountText
            },
            pagerContent = { index ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // Attaching this connection ties each page's list to the shared behavior, so
                    // the title shrinks as the list scrolls up.
                    val nestedScrollConnection = scrollBehavior.nestedScrollConnection
                    // preSelectGift gets the page index, so its items can differ per step, while
                    // noPreSelectGift gets the same arguments on every page.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(nestedScrollConnection),
                        content = {
                            preSelectGift(giftPromotionInfo.isPreSelectGiftEnabled, index, context, giftPromotionInfo)
                            noPreSelectGift(giftPromotionInfo.isNoPreSelectGiftEnabled, context)
                        },
                    )
                }
            }
        )
    }
}
