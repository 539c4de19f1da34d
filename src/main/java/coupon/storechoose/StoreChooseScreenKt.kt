/*
 * Draws a store-picking form: a yellow notice strip, a search field, a scrolling list of two store
 * groups and a footer confirm button, each stacked under the previous one by ConstraintLayout
 * links. Typed search text goes out through onSearch, and taps on rows in the first group go out
 * through onSelect. Both the keyboard search action and the button call onConfirm. An optional
 * progress state decides whether the form is replaced by a full-screen spinner or has the spinner
 * drawn over it.
 */
package coupon.storechoose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.resources.ColorRes
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import app.ui.compose.tapToHideKeyboard
import coupon.util.CouponStrings

/**
 * With every parameter left at its default, the button is disabled, the list holds only the
 * empty-state item and no spinner is drawn.
 */
@Composable
fun StoreChooseScreen(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    stores: List<CouponStoreLocation> = listOf(),
    otherStores: List<CouponStoreLocation> = listOf(),
    onSearch: (String) -> Unit = { _ -> },
    onSelect: (CouponStoreLocation) -> Unit = { _ -> },
    onConfirm: () -> Unit = {},
    progressState: State<ProgressState?>? = null,
) {
    // The value is read once, so the form check and the spinner check below see the same progress
    // in one composition, and reading State.value makes this composable recompose when it changes.
    val progress = progressState?.value

    // The form is drawn unless the progress value is a visible cover-screen progress; with a null
    // progressState or null value the form is drawn.
    if (progress == null || !(progress.isCoverScreen && progress.isVisible)) {
        ConstraintLayout(
            modifier = modifier
                .background(colorResource(ColorRes.cms_color_black_946))
                .tapToHideKeyboard()
        ) {

            // Each of the five children is bound to one of these refs, and the links between them
            // fix the vertical order from top to bottom.
            val (alarm, alarmDivider, searchStore, storeList, footer) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(alarm) {
                        top.linkTo(parent.top)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                    }
                    .background(colorResource(ColorRes.cms_color_regularYellow))
                    .padding(horizontal = 22.5.dp, vertical = 10.dp),
                content = {
                    Text(
                        text = stringResource(CouponStrings.coupon_store_selector_alarm),
                        color = colorResource(ColorRes.cms_color_black_20),
                        fontSize = AppStyles.textSize(14.dp)
                    )
                }
            )
            Divider(
                modifier = Modifier.constrainAs(alarmDivider) {
                    top.linkTo(alarm.bottom)
                    width = Dimension.matchParent
                },
                color = Color(android.graphics.Color.parseColor("#F8E3B0")),
                thickness = 1.dp,
                startIndent = 0.dp
            )
            StoreChooseInputText(
                modifier = Modifier
                    .constrainAs(searchStore) {
                        // Only the top is linked and no width is set, so the search field keeps
                        // whatever width it measures itself at.
                        top.linkTo(alarmDivider.bottom)
                    },
                onValueChange = onSearch,
                onSearch = onConfirm
            )
            LazyColumn(
                modifier = Modifier.constrainAs(storeList) {
                    top.linkTo(searchStore.bottom)
                    bottom.linkTo(footer.top)
                    width = Dimension.matchParent
                    // With fillToConstraints and links to both the search field and the footer,
                    // the list takes only the height left between them, so a long list scrolls
                    // instead of pushing the footer off screen.
                    height = Dimension.fillToConstraints
                },
                content = {
                    if (stores.isEmpty() && otherStores.isEmpty()) {
                        item(
                            content = ColorResources.emptyItem
                        )
                    }
                    if (stores.isNotEmpty()) {
                        item(
                            content = ColorResources.headerItem
                        )
                        item(
                            content = ColorResources.dividerItem
                        )
                        items(
                            count = stores.size,
                            contentType = { stores[it] },
                            itemContent = {
                                LazyStoreItemsContent(stores, stores, onSelect)(this, it)
                            }
                        )
                    }
                    if (otherStores.isNotEmpty()) {
                        item(
                            content = ColorResources.otherHeaderItem
                        )
                        item(
                            content = ColorResources.otherDividerItem
                        )
                        items(
                            count = otherStores.size,
                            contentType = { otherStores[it] },
                            itemContent = {
                                OtherStoreItemContent(otherStores, otherStores)(this, it)
                            }
                        )
                    }
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(ColorRes.cms_color_white))
                    .constrainAs(footer) {
                        // Linking the footer to both the list bottom and the parent bottom, with a
                        // wrap-content height, keeps it at the bottom edge with the list filling
                        // the space above it.
                        top.linkTo(storeList.bottom)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                    },
                content = {
                    PrimaryBtn(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.dp)
                            .fillMaxWidth(),
                        text = stringResource(CouponStrings.coupon_store_selector_confirm),
                        enabled = isEnabled,
                        onClick = onConfirm,
                    )
                }
            )
        }
    }
    // No spinner is drawn when progressState is null. For a visible cover-screen progress the form
    // above was skipped, so the spinner shows alone; for any other visible progress it is drawn
    // after the form and so on top of it.
    if (progressState != null) {
        if (progress != null && progress.isVisible) {
            // The box fills the screen and centers the 64 dp indicator inside it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                    },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    strokeWidth = 6.dp
                )
            }
        }
    }
}
