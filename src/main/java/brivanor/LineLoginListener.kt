/*
 * Handles the result of a LINE login started from a button on BrivaNorFragmentV3. On success with
 * an access token, it passes the token to the fragment's view model to bind the member. It then
 * reports the stored email, cellphone and country code to analytics. Those values are read from
 * the BrivaNor preferences, which are first filled from the default preferences when
 * LegacyMigration says they are not yet migrated. A failed login changes nothing.
 */
package brivanor

import android.content.Context
import android.content.SharedPreferences
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import analytics.AnalyticsTracker
import app.preference.PreferenceProvider
import app.preference.BrivaNorType
import app.repo.LegacyMigration
import app.repo.FieldSpec
import app.repo.FieldType
import app.cookie.DefaultPrefs

internal class LineLoginListener(
    private val fragment: BrivaNorFragmentV3,
    private val loginButton: LineLoginButton,
) : LoginListener {
    override fun onLoginSuccess(result: LineLoginResult) {
        // Each step of the credential chain is null-safe. If any part is missing, nothing is bound
        // and no analytics call is made.
        val lineCredential = result.lineCredential
        val lineAccessToken = lineCredential?.accessToken
        val accessToken = lineAccessToken?.tokenString
        if (accessToken != null) {
            fragment.viewModel.bindLineMember(accessToken)
            val context = loginButton.context
            // takeIf turns an empty stored string into null, so analytics receives null rather
            // than a blank value. Each of the three reads calls brivaNorPreferences again, which
            // re-checks the migration flag.
            val email = brivaNorPreferences(loginButton.context)
                .getString("com.login.member.email", "")
                ?.takeIf { it.isNotEmpty() }
            val cellphone = brivaNorPreferences(loginButton.context)
                .getString("com.login.member.cellphone", "")
                ?.takeIf { it.isNotEmpty() }
            val countryCode = brivaNorPreferences(loginButton.context)
                .getString("com.login.member.country.code", "")
                ?.takeIf { it.isNotEmpty() }
            AnalyticsTracker.setFbUserData(context, email, cellphone, countryCode)
        }
    }

    override fun onLoginFailure(result: LineLoginResult) {
        // do nothing
    }

    private fun brivaNorPreferences(context: Context): SharedPreferences {
        val preferences = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
        // Migrate the member fields from the default preferences if not done yet
        if (!LegacyMigration.isMigrated(preferences)) {
            val legacyPreferences = DefaultPrefs.getPreferences(context)
            // These are the keys to copy, each with its stored type. Gender is the only Long field
            // and the rest are Strings. The email, cellphone and country code read in
            // onLoginSuccess are in this list, so their old values are found after migration.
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
            LegacyMigration.migrate(preferences, legacyPreferences, fields)
        }
        return preferences
    }
}
