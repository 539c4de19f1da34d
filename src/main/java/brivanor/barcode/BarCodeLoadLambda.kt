/*
 * Renders the member barcode into the dialog each time it is invoked; the defaults argument is not
 * read. It runs only when the fragment's context is a FragmentActivity. Otherwise nothing happens
 * and the progress bar is left unchanged. It first copies the listed member fields from the legacy
 * default preferences into the member preference store unless that store is already marked
 * migrated. It then picks a card code and hands it to BarCodeRenderer, together with the stored
 * barcode type and a size taken from the activity. The result reaches the dialog through
 * BarCodeLoadCallback.
 */
package brivanor.barcode

import androidx.fragment.app.FragmentActivity
import app.cookie.DefaultPrefs
import app.brilavia.BarCodeRenderer
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.settings.AppConfig
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import app.preference.BrivaNorType
import app.preference.PreferenceProvider

internal class BarCodeLoadLambda(
    val fragment: MemberBarCodeDialogFragment
) : (MemberBarCodeDefaults) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(p1: MemberBarCodeDefaults) {
        val activity = fragment.context
        // A null context, as on a detached fragment, fails this check and skips the whole load.
        if (activity is FragmentActivity) {
            val memberContext = activity
            val pref = PreferenceProvider.getPreferences(memberContext, BrivaNorType.BrivaNor)
            // Copy the member fields from the old default preferences once
            if (!LegacyMigration.isMigrated(pref)) {
                val legacyPref = DefaultPrefs.get(memberContext)
                // Each spec pairs a preference key with the type it is copied as; gender is the
                // only Long, and every other field is a String.
                val fields = ArrayList<FieldSpec>()
                fields.add(FieldSpec("com.login.member.typedef", FieldType.String))
                fields.add(FieldSpec("com.login.member.fullname", FieldType.String))
                fields.add(FieldSpec("com.login.member.gender", FieldType.Long))
                fields.add(FieldSpec("com.login.member.barcode", FieldType.String))
                fields.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                fields.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                fields.add(FieldSpec("com.login.member.first.name", FieldType.String))
                fields.add(FieldSpec("com.login.member.last.name", FieldType.String))
                fields.add(FieldSpec("com.login.member.email", FieldType.String))
                fields.add(FieldSpec("com.login.member.birthday", FieldType.String))
                fields.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                fields.add(FieldSpec("com.login.member.country.code", FieldType.String))
                fields.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                LegacyMigration.migrate(pref, legacyPref, fields)
            }

            val renderer = BarCodeRenderer()
            // The same value is passed as width and height, so the barcode is drawn square.
            val pixel = BarCodeRenderer.getBarcodeSize(activity)
            val callback = BarCodeLoadCallback(fragment)

            // With the privacy flag on, the default card code is used unless it is null or empty,
            // in which case the barcode is used. For example, a missing default with barcode X
            // renders X. With the flag off, the barcode is always used.
            val cardCode = if (AppConfig.isMemberPrivacyFlag()) {
                val defaultCardCode = pref.getString("com.login.member.default.card.code", "")
                if (defaultCardCode.isNullOrEmpty()) {
                    pref.getString("com.login.member.barcode", "")
                } else {
                    defaultCardCode
                }
            } else {
                pref.getString("com.login.member.barcode", "")
            }
            renderer.render(callback, pixel, pixel, cardCode, pref.getString("com.login.member.barcodetype", ""), 99)
        }
    }
}
