/*
 * Hosts the member-setting form as one fragment in the content frame and builds that fragment on
 * first creation from the register-must-fill page info string in the activity arguments. Activity
 * results, finishing and back presses are passed to, or held back by, whatever fragment is in that
 * frame at the time. The bottom navigation gets a wallet click listener but is hidden again on
 * every resume.
 */
package com.torlanix.brivanor.membersetting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.helper.FragmentCloseable
import app.navigator.FragmentNavigator
import app.resource.updateBottomNavVisibility
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resource.WalletClickListener
import app.util.Dialable
import app.wallet.WalletLauncherLifecycleObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.views.NyBottomNavigationView
import navargs.argsLazy

internal class BrivaNorSettingActivity : NyBaseDrawerActivity() {
    private val args by argsLazy<BrivaNorSettingActivityArgs>()
    /**
     * Built as a field initializer, so the observer exists before onCreate runs; the launcher
     * itself is read lazily on first use.
     */
    private val walletLauncherFactory = WalletLauncherLifecycleObserver(activity = this)
    private val walletLauncher by lazy { walletLauncherFactory.launcher }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.content_holder)

        //// for wallet
        val walletLauncher = walletLauncher

        val bottomNavigationView = findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        bottomNavigationView?.setOnWalletPageClickListener(WalletClickListener(walletLauncher))

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        // On recreation the fragment manager restores the existing fragment, so a new one is built
        // and navigated to only on first creation.
        if (savedInstanceState == null) {
            val registerMustFillPageInfoString = args.registerMustFillPageInfoString

            val target = BrivaNorSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(BrivaNorSettingFragment.ARG_REGISTER_MUST_FILL_PAGE_INFO, registerMustFillPageInfoString)
                }
            }
            FragmentNavigator().apply {
                targetFragment = target
                containerId = ViewIds.content_frame
            }.navigate(this)
        }
    }

    override fun onResume() {
        super.onResume()

        updateBottomNavVisibility(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes results on to the fragment in the content frame, so results aimed at the activity
        // still reach the form.
        val currentFragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 如果fragment有實作 onClose函式 就會被執行
     */
    override fun finish() {
        // Runs on every finish path, including saveAndClose, so a FragmentCloseable fragment
        // always gets close() before the activity ends.
        val currentFragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (currentFragment is FragmentCloseable) {
            currentFragment.close()
        }
        super.finish()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        // When the fragment is Dialable and canCall() returns true, the back press is consumed and
        // the activity stays open.
        if (currentFragment is Dialable && currentFragment.canCall()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * Called by the fragment in the must-fill flow when it is not from the shopping cart, to
     * remove the toolbar's back icon.
     */
    fun clearNavigationIcon() {
        toolbar?.navigationIcon = null
    }
}
