/*
 * Shows one promotion page by reading the shopping-cart flag and promotion id from the intent
 * extras, setting up the toolbar, back handling and the bottom navigation, and placing a detail
 * fragment in content_frame. The fragment is placed only when content_frame holds none yet.
 * Fragments reach the activity through the PromoteViewContract methods: setThemeColor paints the
 * toolbar and bindSalePage raises the app bar to the given elevation. The disposable bag is
 * emptied on every onStop.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.promotion.PromoteBackHandler
import app.promotion.PromoteNavigationClickListener
import app.promotion.PromoteViewContract
import app.resource.BottomNavigationHelper
import app.resource.ViewIds
import app.resources.StringIds
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout
import app.navigator.FragmentNavigator
import promotion.R
import app.errorhandling.DisposableBag
import app.theme.ElevationLevel
import app.util.CrashLogger
import app.util.ActivityUtils.addBackCallback
import util.bindView as findActivityView
import app.wallet.WalletLauncherLifecycleObserver

class PromoteActivity : NyBaseDrawerActivity(), PromoteViewContract {
    private val appBarLayout: NYAppBarLayout by findActivityView(R.id.promote_toolbar_root, this)
    private val toolbar3: Toolbar by findActivityView(ViewIds.toolbar, this)
    private val disposables = DisposableBag()

    private var isShoppingCart = false
    /**
     * Stays NO_PROMOTION (0) when the extra is missing, and that 0 is still passed to the fragment
     * and logged.
     */
    private var promotionId: Int = NO_PROMOTION

    // WalletLauncher
    private val backPressedHandler = WalletLauncherLifecycleObserver(this)
    /**
     * Reading the launcher is deferred until the value is first requested, which happens at the
     * setWalletClickListener call in onCreate rather than at construction.
     */
    private val backPressedLazy = lazy { backPressedHandler.launcher }

    companion object {
        const val NO_PROMOTION = 0
    }

    override fun setThemeColor(@ColorInt color: Int) {
        toolbar3.setBackgroundColor(color)
    }

    override fun getElevationLevel() = ElevationLevel.DontChange

    override fun bindSalePage(elevation: ElevationLevel) {
        ElevationLevel.elevate(appBarLayout, elevation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_activity)
        addBackCallback(this, PromoteBackHandler(this))

        BottomNavigationHelper.setWalletClickListener(this, backPressedLazy.value)

        // Missing extras give an empty Bundle, so both reads below fall back to false and
        // NO_PROMOTION.
        val b: Bundle = intent.extras ?: Bundle()

        isShoppingCart = b.getBoolean(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                false
        )
        promotionId = b.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
                NO_PROMOTION
        )
        setSupportActionBar(toolbar3)
        // Cleared right after the toolbar becomes the action bar, so the toolbar shows no title
        // text.
        toolbar3.title = ""
        // Only pages opened from the shopping cart get PromoteNavigationClickListener on the
        // navigation icon; other entries keep the default behaviour.
        if (isShoppingCart) {
            setBackNavigation(PromoteNavigationClickListener(this))
        }

        // These keys are read by PromoteDetailFragment; the V2 fragment below gets its own bundle
        // with different key names.
        val args = Bundle().apply {
            putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
            putInt("com.torlanix.promotedetail.promotionid", promotionId)
        }
        // After recreation the fragment manager restores the fragment already in content_frame, so
        // this check stops a second one from being stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            FragmentNavigator().apply {
                // a promotion link (AppNavigator.openPromotion) opens the page from before the promotion engine, which
                // hands on to this activity's promotion engine page when the promotion runs on the engine
                targetFragment = if (intent.data?.host == getString(StringIds.scheme_promotion)) {
                    Fragment.instantiate(this@PromoteActivity, PromoteActivityDetailFragmentV2::class.java.name, Bundle().apply {
                        putInt("promotionId", promotionId)
                        putBoolean("fromshoppingcart", isShoppingCart)
                    })
                } else Fragment.instantiate(this@PromoteActivity, PromoteDetailFragment::class.java.name, args)
                containerId = R.id.content_frame
            }.navigate(this)
        }

        // Runs on every onCreate, including recreation, so the reach event and the crash tag can
        // be logged more than once for the same page.
        AnalyticsTracker.instance.logReachPromotion(promotionId)
        CrashLogger.getInstance().logTagged("promotion_id", "$promotionId")

        // Bottom Navigation
        BottomNavigationHelper.updateBottomNavVisibility(this, isShoppingCart)
    }

    override fun onStop() {
        super.onStop()
        // Pending work in the bag is dropped whenever the activity stops being visible, not only
        // when it is destroyed.
        disposables.clearDisposables()
    }
}
