/*
 * Draws a rounded, clickable member card image and, when the stored member data allows it, a
 * translucent barcode strip along its bottom. Before deciding, it copies a fixed set of member
 * fields from DefaultPrefs into the PreferenceProvider preferences unless LegacyMigration reports
 * them already migrated, so the reads that follow see migrated values. One computed showBarcode
 * value drives both the strip and the tap action that starts BarCodeRenderer.
 */
package app.membercard2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.resource.DrawableIds
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.ui.compose.appClickable
import app.util.StringUtils
import app.cookie.DefaultPrefs
import app.brilavia.BarCodeRenderer
import app.preference.PreferenceProvider
import app.preference.BrivaNorType
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun MemberCard(
    modifier: Modifier = Modifier,
    cardUrl: String
) {
    val context = LocalContext.current
    // In preview or inspection mode the strip is always shown and no preferences are read or
    // migrated.
    val showBarcode = if (LocalInspectionMode.current) {
        true
    } else {
        val preferences = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)

        // This runs during composition, so it is reached on every recomposition; only the
        // isMigrated result keeps the copy from repeating.
        if (!LegacyMigration.isMigrated(preferences)) {
            val legacy = DefaultPrefs.getPrefs(context)
            // Each FieldSpec pairs a preference key with the type it is copied as; gender is the
            // one Long, every other field a String.
            val spec = mutableListOf<FieldSpec>().apply {
                add(FieldSpec("com.login.member.typedef", FieldType.String))
                add(FieldSpec("com.login.member.fullname", FieldType.String))
                add(FieldSpec("com.login.member.gender", FieldType.Long))
                add(FieldSpec("com.login.member.barcode", FieldType.String))
                add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                add(FieldSpec("com.login.member.first.name", FieldType.String))
                add(FieldSpec("com.login.member.last.name", FieldType.String))
                add(FieldSpec("com.login.member.email", FieldType.String))
                add(FieldSpec("com.login.member.birthday", FieldType.String))
                add(FieldSpec("com.login.member.cellphone", FieldType.String))
                add(FieldSpec("com.login.member.country.code", FieldType.String))
                add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
            }
            LegacyMigration.migrate(preferences, legacy, spec)
        }

        // With the privacy flag on, the default card code wins and the plain barcode is the
        // fallback, e.g. default "" and barcode "123" gives "123"; with the flag off the default
        // card code is ignored.
        val barcode: String =
            if (AppConfig.isMemberPrivacyFlag()) {
                val defaultBarcode = preferences.getString("com.login.member.default.card.code", "")!!
                defaultBarcode.ifEmpty { preferences.getString("com.login.member.barcode", "")!! }
            } else {
                preferences.getString("com.login.member.barcode", "")!!
            }
        // The strip shows if a barcode and its type are both non-empty and both AppConfig checks
        // pass, or if the language code maps to AppEnvironment.Tw and the stored e-invoice carrier
        // passes matchesCarrierFormat, so the second case can enable it even with an empty
        // barcode.
        val barcodeType = preferences.getString("com.login.member.barcodetype", "")!!
        (
            barcode.isNotEmpty() &&
                barcodeType.isNotEmpty() &&
                AppConfig.hasOuterMemberCode() &&
                AppConfig.isInventoryFlagEnabled()
            ) ||
            (
                AppEnvironment.fromType(AppConfig.getLanguageCode()) == AppEnvironment.Tw &&
                    StringUtils.matchesCarrierFormat(preferences.getString("com.login.member.einvoicecarrier", ""))
                )
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .appClickable({
                // Every tap goes through appClickable, but BarCodeRenderer is started with the
                // hosting activity only when showBarcode is true.
                if (showBarcode) BarCodeRenderer().start(context as FragmentActivity)
            }, true)
    ) {
        // An empty URL shows the bundled default card drawable and makes no image request.
        if (cardUrl.isEmpty()) {
            Image(
                painter = painterResource(id = DrawableIds.default_member_card),
                contentDescription = "default member card",
                contentScale = ContentScale.Crop
            )
        } else {
            // The URL goes through formatPicUrl first, and the default card drawable stays as the
            // placeholder while Coil loads it.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(StringUtils.formatPicUrl(cardUrl))
                .placeholder(DrawableIds.default_member_card)
                .build()

            AsyncImage(
                model = imageRequest,
                contentDescription = "Image",
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        // Declared after the card image in the same Box, so the white strip at 0.8 alpha overlays
        // the card's bottom edge instead of sitting below it.
        if (showBarcode) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(color = Color.White.copy(alpha = 0.8f))
            ) {
                Image(
                    painter = painterResource(id = DrawableIds.icon_barcode),
                    contentDescription = "icon barcode",
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
