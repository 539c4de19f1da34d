/*
 * Shows the simple login page. When the activity is created, the fragment copies the member fields
 * once from the old preference store into the new one. It then sets the action bar title from
 * feature flags, wires the login button, and navigates straight to the member entry route. On each
 * resume, the fragment either finishes its activity when FeatureFlags is enabled or logs a screen
 * view.
 */
package com.torlanix.module.login.fragments

import app.resource.BottomNavigationHelper
import app.login.callbacks.RouteClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helper.FeatureFlags
import app.route.contentRedirectRouteFull
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.login.R
import com.torlanix.module.login.ui.LoginAppButton
import analytics.AnalyticsTracker
import app.login.style.LoginAppMode
import app.settings.AppConfig
import app.config2.FeatureType
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import y3.BrivaNorType
import y3.PreferenceProvider
import app.cookie.DefaultPrefs

open class LoginSimpleFragment : ActionBarFragment() {

    lateinit var loginButton: LoginAppButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.login_simple, container, false)
        // loginButton is set here, before onActivityCreated configures it.
        loginButton = root.findViewById(R.id.btn_login)
        return root
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()

        val newPreferences = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
        // The copy runs only while the new preferences report they are not migrated.
        if (!LegacyMigration.isMigrated(newPreferences)) {
            val oldPreferences = DefaultPrefs.getPreferences(context)
            // There are thirteen member keys. Gender is copied as a Long and each of the others as
            // a String.
            val migrationList = ArrayList<FieldSpec>()
            migrationList.add(FieldSpec("com.login.member.typedef", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.fullname", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.gender", FieldType.Long))
            migrationList.add(FieldSpec("com.login.member.barcode", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.first.name", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.last.name", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.email", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.birthday", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.cellphone", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.country.code", FieldType.String))
            migrationList.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
            LegacyMigration.migrate(newPreferences, oldPreferences, migrationList)
        }

        // Either the LocationMember or the MemberModule feature selects the first title string.
        // Without both, the second string is used.
        setActionBarTitle(
            if (AppConfig.isFeatureEnabled(FeatureType.LocationMember) ||
                AppConfig.isFeatureEnabled(FeatureType.MemberModule)
            ) {
                context.getString(R.string.brivanor_actionbar_title)
            } else {
                context.getString(R.string.actionbar_title_brivanor)
            }
        )
        BottomNavigationHelper.syncSelectedIcon(activity)
        loginButton.setLoginAppMode(LoginAppMode(context))
        // The button and the navigate call below use the same route name. A tap therefore repeats
        // the navigation that happens at once on creation.
        loginButton.setOnClickListener(
            RouteClickListener(0, "com.torlanix.base.router.args.BrivaNorFragmentEntryV3", this)
        )
        contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(activity, null)
    }

    override fun onResume() {
        super.onResume()

        // activity is null-checked, so a resume after the fragment has detached does nothing here.
        if (FeatureFlags.isEnabled()) {
            activity?.finish()
        } else {
            AnalyticsTracker.instance.trackViewWithDefaults(getString(R.string.fa_vip_member), null, null)
        }
    }
}
