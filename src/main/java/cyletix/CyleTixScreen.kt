/*
 * Builds a full-screen gift selection screen from a GiftCatalogInfo: a collapsing title bar, a
 * paged tab area with one page per promotion step, a divider, and a footer with selection totals.
 * Each tab label is built as styled text from its step, and each page's list comes from
 * LazyListBuilder, which also receives the GiftActions callbacks. The top bar's scroll behavior is
 * shared with every page's list through nested scrolling, so scrolling a list collapses the bar.
 * ConstraintLayout pins the bar to the top and the footer to the bottom, and the tabs fill the
 * space between them.
 */
package cyletix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.resources.ColorRes2
import app.shoppingcart.service.StringResourceIds
import app.theme.ColorThemeManager
import app.ui.compose.AppStyles
import app.ui.compose.ScrollBehaviorLayout
import app.ui.compose.SpanFormatter
import app.ui.compose.ThemeColors
import app.ui.compose.tapToHideKeyboard
import uimodel.GiftCatalogInfo

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun CyleTixScreen(
    giftPromotionInfo: GiftCatalogInfo,
    actions: GiftActions = GiftActions.GiftActionsHolder.NoOp,
) {
    // With no steps nothing is drawn, which also keeps the steps[index] lookups below from running
    // on an empty list.
    if (giftPromotionInfo.steps.isEmpty()) {
        return
    }
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current

    // In a preview, null is passed in place of ColorThemeManager.instance.
    val cmsColor = ThemeColors(context, if(isPreview) null else ColorThemeManager.instance)
    // The bar state is remembered across recompositions, and its nestedScrollConnection is
    // attached to each page's LazyColumn.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(context.getColor(ColorRes2.cms_color_white)))
            .tapToHideKeyboard(),
    ) {
        val (topBar, tab, divider, footer) = createRefs()

        ScrollBehaviorLayout(
            modifier = Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
            },
            scrollBehavior = scrollBehavior,) {
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                fontSize = AppStyles.textSize(16.dp),
                text = giftPromotionInfo.title,
            )
        }

        // These sizes are computed once here and reused by every tab label the lambda builds.
        val stepTitleSmall = AppStyles.textSize(14.dp)
        val giftCountSmall = AppStyles.textSize(12.dp)

        CyleTixTab(
            modifier = Modifier.constrainAs(tab) {
                top.linkTo(topBar.bottom)
                bottom.linkTo(footer.top)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            },
            pageCount = giftPromotionInfo.steps.size,
            tabAnnotatedText = { index, currentPage ->
                val title = buildAnnotatedString {
                    val step = giftPromotionInfo.steps[index]
                    val isSelected = index == currentPage
                    // Only the tab whose index equals currentPage is drawn in the error color; the
                    // others use black_40.
                    withStyle(style = SpanStyle(color = if (isSelected) cmsColor.errorColor() else Color(context.getColor(ColorRes2.cms_color_black_40)), fontSize = stepTitleSmall)) {
                        append(step.tabTitle)
                    }
                }
                val countText = buildAnnotatedString {
                    val step = giftPromotionInfo.steps[index]
                    // A step with no gifts chosen shows its count in the error color as a warning.
                    // For example, selectedCount 0 gives the error color and 2 gives black_20.
                    val color =
                        if (step.selectedCount() == 0) cmsColor.errorColor() else Color(context.getColor(ColorRes2.cms_color_black_20))
                    withStyle(style = SpanStyle(color = color, fontSize = giftCountSmall)) {
                        append(step.selectedCount().toString())
                    }
                }
                val selectHint = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(context.getColor(ColorRes2.cms_color_black_20)), fontSize = giftCountSmall)) {
                        append(context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_selected_gift_count))
                    }
                }
                val maxText = buildAnnotatedString {
                    val step = giftPromotionInfo.steps[index]
                    withStyle(style = SpanStyle(color = Color(context.getColor(ColorRes2.cms_color_black_20)), fontSize = giftCountSmall)) {
                        append(step.canSelectedQty.toString())
                    }
                }
                buildAnnotatedString {
                    append(title)
                    append("\n")
                    append(SpanFormatter.format(selectHint, countText, maxText))
                }
            },
            pagerContent = { step ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // nestedScroll passes this list's scroll deltas to the top bar, so it
                    // collapses or expands as the page scrolls.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
                        content = LazyListBuilder(giftPromotionInfo, step, actions),
                    )
                }
            }
        )
        // Both the divider and the tabs end at the footer's top. Because the divider is drawn
        // after the tabs, it covers the last 1dp of the tab area.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                bottom.linkTo(footer.top)
                width = Dimension.matchParent
            },
            color = Color(android.graphics.Color.parseColor("#E8E8EA")),
            thickness = 1.dp,
        )
        // The footer's wrapContent height sets where the tab area ends. Tapping it calls
        // onDismiss, which does nothing when the default NoOp actions are used.
        CyleTixFooter(
            modifier = Modifier.constrainAs(footer) {
                bottom.linkTo(parent.bottom)
                width = Dimension.matchParent
                height = Dimension.wrapContent
            },
            hasGift = giftPromotionInfo.hasStock,
            selected = giftPromotionInfo.selectedCount,
            total = giftPromotionInfo.maxCount,
            onClick = { actions.onDismiss() },
        )
    }
}
