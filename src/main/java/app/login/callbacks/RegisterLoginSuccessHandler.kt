/*
 * Runs after the registration login reports a result, and does work only when that result is
 * exactly true; false and null return at once. It sends a sign-up event with the elapsed session
 * seconds and sets the user phone on the tracker. When a context is available, it runs
 * LegacyMigration between the BrivaNor preferences and the default preferences for the listed
 * member fields, then reads the email for setFbUserData. Finally it passes the phone number and
 * country code to the held settings object and shows the view model's progress.
 */
package app.login.callbacks

import analytics.AnalyticsTracker
import app.cookie.DefaultPrefs
import app.preference.BrivaNorType
import app.preference.PreferenceProvider
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.resources.StringIds
import app.session.SessionTimer
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment

class RegisterLoginSuccessHandler(
    private val fragment: LoginRegisterFragment
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        if (success != true) return
        val timer = SessionTimer.getInstance()
        val seconds = timer.elapsedSeconds
        AnalyticsTracker.instance.trackSignUp(
            fragment.getString(StringIds.fa_login_method_phone),
            fragment.getString(StringIds.fa_login_status_finish),
            seconds,
            fragment.deviceIdentifier
        )
        AnalyticsTracker.instance.setUserPhoneNumber(
            fragment.routeArgs.countryCode,
            fragment.routeArgs.phoneNumber
        )
        val context = fragment.context
        if (context != null) {
            val tracker = AnalyticsTracker.instance
            val preferences = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
            // Migration is skipped whenever isMigrated reports the BrivaNor preferences as done,
            // and the email read below comes from these same preferences.
            if (!LegacyMigration.isMigrated(preferences)) {
                val brivaNorPreferences = DefaultPrefs.getDefaultPreferences(context)
                LegacyMigration.migrate(preferences, brivaNorPreferences, ArrayList<FieldSpec>().apply {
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
                })
            }
            // Empty strings become null, so an unset email, phone number or country code reaches
            // setFbUserData as null rather than "". For example, a phoneNumber of "" yields null.
            val email = preferences.getString("com.login.member.email", "").let {
                if (it.isNotEmpty()) it else null
            }
            val phoneNumber = fragment.routeArgs.phoneNumber.let { if (it.isNotEmpty()) it else null }
            val countryCode = fragment.routeArgs.countryCode.let { if (it.isNotEmpty()) it else null }
            AnalyticsTracker.setFbUserData(context, email, phoneNumber, countryCode)
        }
        val number = fragment.routeArgs.phoneNumber
        // When settingsHolder holds no settings, both settings calls are skipped, but the view
        // model progress is still shown.
        AbstractLoginFragment.settingsHolder.settings?.showMessage(number)
        val code = fragment.routeArgs.countryCode
        AbstractLoginFragment.settingsHolder.settings?.setTitle(code)
        fragment.viewModel.showProgress()
    }
}
