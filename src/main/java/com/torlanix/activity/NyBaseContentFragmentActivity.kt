package com.torlanix.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.helper.FragmentCloseable
import app.navigator.FragmentNavigator
import app.util.Dialable
import app.wallet.WalletLauncherLifecycleObserver
import com.torlanix.views.NyBottomNavigationView
import app.resource.ViewIds
import app.resource.LayoutIds
import app.resource.WalletClickListener

/**
 * A base activity for hosting [Fragment] content in its fragment container
 * and will carry its own toolbar.
 * The content fragment should be provided by `createContentFragment()`
 *
 *
 * The content fragment may implement [Dialable]
 * to intercept the back operation pressed by user.
 * Otherwise, default back operation will be taken to handle back pressing.
 *
 *
 * The content fragment may implement [FragmentCloseable]
 * to get notified when receiving `finish()` action request.
 *
 */
abstract class NyBaseContentFragmentActivity : NyBaseDrawerActivity() {

    /**
     * Separate from the base class toolbar field; both are set through setSupportActionBar.
     */
    var toolbar2: Toolbar? = null
    internal val walletLauncherHolder = WalletLauncherLifecycleObserver(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate sets up the window.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.content_holder)
        val walletLauncher = walletLauncherHolder.launcher
        findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
            ?.setOnWalletPageClickListener(WalletClickListener(walletLauncher))
        toolbar2 = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar2)
        // On recreation the fragment manager restores the content fragment, so creating it again
        // would add a duplicate.
        if (savedInstanceState == null) {
            val contentFragment = createContentFragment()
            // A null fragment leaves the container empty.
            if (contentFragment != null) {
                FragmentNavigator().apply {
                    targetFragment = contentFragment
                    containerId = ViewIds.content_frame
                    navigateUp()
                    navigate(this@NyBaseContentFragmentActivity)
                }
            }
        }
    }

    public final override fun onResume() {
        super.onResume()
    }

    abstract fun createContentFragment(): Fragment?

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /*
	 * Let the content fragment consume the back press first
	 */
    public final override fun onBackPressed() {
        // A Dialable fragment that returns true from canCall consumes the back press.
        val pagerFragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (pagerFragment is Dialable && pagerFragment.canCall()) {
            return
        }
        super.onBackPressed()
    }

    /*
	 * Notify the content fragment before finishing
	 */
    final override fun finish() {
        // Lets the fragment react before the activity finishes, on every finish call.
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (fragment is FragmentCloseable) {
            fragment.close()
        }

        super.finish()
    }
}
