/*
 * Renders a member card: while the data is loading it shows a placeholder; otherwise it draws a
 * rounded box in the main theme color with the member info above a bottom row of points and stored
 * value. When settings are null, the avatar, points and point-limit visibility flags default to
 * true. Tapping the bottom row writes the default card's code into an activity-scoped
 * MemberCardViewModel's store.
 */
package app.membercard2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.resources.R
import app.settings.AppConfig
import app.brilavia.NameMasker
import app.theme.ColorThemeManager
import com.torlanix.data.model.cms.model.data.CmsMemberCard

@Composable
fun MemberCard(data: CmsMemberCard) {
    val context = LocalContext.current
    // LocalInspectionMode is true in Compose previews, so the manager stays null there and the
    // background falls back to the default theme color resource.
    val colorThemeManager = if (!LocalInspectionMode.current) ColorThemeManager.getInstance() else null
    // Scoped to the hosting activity, so every caller in the same activity shares one
    // MemberCardViewModel and its store.
    val vm = ViewModelProvider(LocalContext.current as ComponentActivity)[MemberCardViewModel::class.java]

    if (data.isLoading) {
        LoadingPlaceholder()
    } else {
        Box(modifier = Modifier
            .padding(16.dp, 12.dp)
            .fillMaxWidth()
            .background(
                Color(
                    colorThemeManager?.mainThemeColor
                        ?: context.getColor(R.color.default_main_theme_color)
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The name is masked only when it is non-empty, with masking off if settings are
                // null; a null mask result becomes an empty string.
                MemberInfo(
                    modifier = Modifier
                        .fillMaxWidth(),
                    avatarUrl = data.avatarUrl,
                    name = if (data.fullName.isNotEmpty()) NameMasker.mask(data.fullName, data.settings?.IsInfoSecurityEnable ?: false) ?: "" else "",
                    level = data.crmMemberTier?.memberCardName ?: "",
                    showAvatar = data.settings?.isShowMemberPhoto ?: true,
                    accumulativeAmount = data.crmMemberTier?.tradesSum,
                    accumulativeLimit = data.renewalOrUpgradePrice,
                    defaultCardUrl = data.memberDefaultCard?.imageUrl ?: "",
                )
                // Stored value needs both the member settings and the shop configuration to allow it
                val enableStoredValue = if (data.settings?.isEnableStoredValue != false) {
                    // A null isEnableStoredValue counts as allowed, so only the device config
                    // decides.
                    AppConfig.getDeviceConfig().features().isStoredValueEnabled()
                } else {
                    false
                }
                MemberCardBottomView(
                    modifier = Modifier.fillMaxWidth(),
                    point = data.point,
                    pointLimit = data.pointToDollars ,
                    storedValue = data.walletAmount,
                    showPointLimit = data.settings?.isShowPointsToDollars ?: true,
                    showPoints = data.settings?.IsShowLoyaltyPointInfo ?: true,
                    showStoredValue = enableStoredValue,
                    onClick = {
                        data.memberDefaultCard?.code?.let {
                            // Does nothing when there is no default card or its code is null.
                            vm.store.value = it
                        }
                    }
                )
            }
        }
    }
}
