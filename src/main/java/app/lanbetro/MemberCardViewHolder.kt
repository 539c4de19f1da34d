/*
 * Binds the member card header: a theme-colored background, the card image, and a badge that is
 * visible exactly when the card is clickable. With an outer member code configured and a stored
 * card code found by bindPr33Card, the badge shows at once. Otherwise it shows only for the Tw
 * environment with the item's BrivaNor flag on. bindPr33Card copies legacy member preferences into
 * the BrivaNor store before reading them.
 */
package app.lanbetro

import android.content.Context
import android.view.View

import app.cookie.DefaultPrefs
import app.prefs.BrivaNorType
import app.prefs.PreferenceProvider
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.theme.ColorThemeManager
import app.ui.binding.CardBrand

import brivanor.BrivaNorViewHolder
import app.ui.list.ListItem
import app.memberzoneitem.MemberCardItem

import resources.R

class MemberCardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = CardBrand.bind(itemView)

    override fun bind(data: ListItem) {
        if (data !is MemberCardItem) return
        binding.decorateBg.setBackgroundColor(ColorThemeManager.getInstance().mainThemeColor)
        binding.memberCard.apply {
            // Member cards use the tier's image path, which is null when memberTier is absent;
            // other items fall back to a local drawable.
            if (data.isMemberCard) {
                setCardImg(data.memberTier?.MemberCardImagePath)
            } else {
                setCardImg(R.drawable.bg_sidebar_card)
            }

            // Because apply is inline, this return leaves bind itself, so the environment check
            // below is skipped once this branch applies.
            if (AppConfig.hasOuterMemberCode() && bindPr33Card(itemView.context)) {
                badge.visibility = View.VISIBLE
                setEnableClick(true)
                return
            }

            val eInvoiceEnable = data.isBrivaNorEnabled
            val locale = AppEnvironment.fromType(AppConfig.getLanguageCode())
            // For example, a language code that maps to Tw with isBrivaNorEnabled false still
            // hides the badge and disables clicks.
            if (locale != AppEnvironment.Tw || !eInvoiceEnable) {
                badge.visibility = View.GONE
                setEnableClick(false)
            } else {
                badge.visibility = View.VISIBLE
                setEnableClick(true)
            }
        }
    }

    private fun bindPr33Card(context: Context): Boolean {
        val prefs = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
        // Migration runs only while the preferences are not marked migrated. It copies the listed
        // member fields, each with its type, from the default preferences.
        if (!LegacyMigration.isMigrated(prefs)) {
            LegacyMigration.migrate(
                to = prefs,
                from = DefaultPrefs.getPreferences(context),
                fields = listOf(
                    FieldSpec("com.login.member.typedef", FieldType.String),
                    FieldSpec("com.login.member.fullname", FieldType.String),
                    FieldSpec("com.login.member.gender", FieldType.Long),
                    FieldSpec("com.login.member.barcode", FieldType.String),
                    FieldSpec("com.login.member.barcodetype", FieldType.String),
                    FieldSpec("com.login.member.einvoicecarrier", FieldType.String),
                    FieldSpec("com.login.member.first.name", FieldType.String),
                    FieldSpec("com.login.member.last.name", FieldType.String),
                    FieldSpec("com.login.member.email", FieldType.String),
                    FieldSpec("com.login.member.birthday", FieldType.String),
                    FieldSpec("com.login.member.cellphone", FieldType.String),
                    FieldSpec("com.login.member.country.code", FieldType.String),
                    FieldSpec("com.login.member.country.profile.id", FieldType.String),
                ),
            )
        }
        // With the privacy flag on, the default card code is preferred and the barcode is read
        // only when that code is empty; otherwise the barcode alone is used.
        val memberCardCode = if (AppConfig.isMemberPrivacyFlag()) {
            prefs.getString("com.login.member.default.card.code", "")!!.ifEmpty {
                prefs.getString("com.login.member.barcode", "")!!
            }
        } else {
            prefs.getString("com.login.member.barcode", "")!!
        }
        return memberCardCode.isNotEmpty() && AppConfig.isInventoryFlagEnabled()
    }
}
