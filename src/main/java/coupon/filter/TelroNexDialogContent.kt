/*
 * Builds the body of a coupon filter dialog in Compose, with a header holding a title and a close
 * glyph, a height-capped scrolling list of option groups, and a footer with reset and confirm
 * actions. TelroNexDialogContent renders one FilterSection per OptionGroup and hands each the same
 * onOptionClick, so a tap on any chip reports its CouponFilterOption straight to the caller.
 * Neither composable keeps selection state. Each chip's selected flag is read from the option's
 * isSelected(), so a tap only shows once the caller updates the options and recomposition runs.
 */
package coupon.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.resources.StringIds
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import coupon.filter.model.CouponFilterOption
import coupon.filter.model.OptionGroup
import coupon.util.CouponStrings

/**
 * The constraints scope inside BoxWithConstraints is never read, so the lint warning about the
 * unused scope is suppressed.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun TelroNexDialogContent(
    modifier: Modifier = Modifier,
    options: List<OptionGroup> = emptyList(),
    onOptionClick: (CouponFilterOption) -> Unit = {},
    onConfirm: () -> Unit = {},
    onReset: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // In inspection mode the close glyph falls back to the default font (fontFamily null) instead
    // of calling AppStyles.fontFamily().
    val inPreviewMode = LocalInspectionMode.current
    // Caps the options area at 70% of the screen height, for example an 800dp tall screen gives a
    // 560dp limit.
    val dialogMaxHeight = (LocalConfiguration.current.screenHeightDp * 0.7).dp

    Column(
        modifier
            .background(Color.White)
    ) {
        //header
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(id = CouponStrings.coupon_center_coupon_filter_title),
                fontSize = AppStyles.dpToSp(16.dp),
                modifier = Modifier.align(Alignment.Center)
            )
            // The close icon is a text glyph taken from a string resource. Tapping it calls only
            // onClose, so nothing is reset or confirmed.
            Text(
                text = stringResource(id = StringIds.icon_common_close),
                fontSize = AppStyles.dpToSp(20.dp),
                fontFamily = if (inPreviewMode) null else AppStyles.fontFamily(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onClose)
            )
        }
        // options
        BoxWithConstraints(
            Modifier.heightIn(max = dialogMaxHeight)
        ) {
            // Scrolling happens inside the height-capped box, so a long option list scrolls while
            // the header and footer stay in place.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Sections appear in list order, one per group. An empty list leaves only the
                // trailing spacer.
                options.forEach {
                    FilterSection(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        text = it.name,
                        options = it.options,
                        onOptionClick = onOptionClick
                    )
                }
                // Adds 12dp after the last section so it does not sit flush against the footer.
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(12.dp))
            }
        }

        //button
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = ColorRes2.cms_color_white),
            shadowElevation = 5.dp
        ) {
            Row(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset calls only onReset and leaves the dialog open. The chips change only if
                // the caller updates the options it passes back in.
                Text(
                    modifier = AppStyles.clickable(
                        Modifier.padding(horizontal = 24.dp, vertical = 5.dp),
                        { onReset() },
                        true
                    ),
                    text = stringResource(id = CouponStrings.coupon_center_coupon_filter_reset),
                    color = colorResource(id = ColorRes2.cms_color_black_20),
                    fontSize = AppStyles.dpToSp(16.dp)
                )

                // onConfirm runs before onClose, so the caller handles the confirmation before it
                // handles the close.
                PrimaryBtn(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textModifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                    text = stringResource(id = CouponStrings.coupon_center_coupon_filter_confrim),
                    textSize = AppStyles.dpToSp(16.dp),
                    // confirming also closes the dialog
                    onClick = {
                        onConfirm()
                        onClose()
                    }
                )

            }
        }
    }
}


/**
 * FlowRow is an experimental layout API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterSection(
    modifier: Modifier = Modifier,
    text: String = "",
    options: List<CouponFilterOption> = emptyList(),
    onOptionClick: (CouponFilterOption) -> Unit = {},
) {
    Column(modifier) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = text,
            color = colorResource(id = ColorRes2.cms_text_default_color),
            fontSize = AppStyles.dpToSp(14.dp)
        )
        // Chips wrap onto a new line when the width runs out, so any number of options fits
        // without horizontal scrolling.
        FlowRow(Modifier.fillMaxWidth()) {
            options.forEach {
                // The 4dp padding is applied inside the clickable wrapper. Each chip passes its
                // own option instance to onOptionClick.
                FilterChip(
                    modifier = AppStyles.clickable(
                        Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                        { onOptionClick(it) },
                        true
                    ),
                    text = it.name,
                    selected = it.isSelected()
                )
            }
        }
    }
}
