/*
 * Hosts the coupon main screen. onCreate gets the coupon view models from one factory and links
 * the list, collected-coupon and key-in models into the main model. It seeds the filter of
 * whichever tab the launch arguments select, starts the initial load, and then sets Compose
 * content: a pager over every CouponMainTabEnum entry plus a global filter dialog. onResume resets
 * the main model and reloads the current page. The detail presenter is handed onResume as its
 * refresh callback, so that same path also runs on demand.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.resources.CmsDimens
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import telronex.TelroNexViewModel
import coupon.list.repo.CouponListViewModel
import app.coupon.ui.CouponMainContent
import app.coupon.ui.CouponMainViewModel
import app.coupon.ui.CouponMainViewModelFactory
import coupon.filter.TelroNexDialog
import filteroption.CouponFilterParams
import coupon.keyin.CouponDetailPresenterImpl
import coupon.keyin.CouponKeyInViewModel
import coupon.main.MyCouponViewModel
import navargs.ArgsLazy
import wallet.WalletLauncher
import app.wallet.WalletLauncherLifecycleObserver

class CouponMainActivityV2 : NyBaseActionBarActivity() {
    /**
     * The lateinit view model fields are assigned only in onCreate. Reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var couponMainViewModel: CouponMainViewModel
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var filterViewModel: TelroNexViewModel
    lateinit var keyInViewModel: CouponKeyInViewModel
    /**
     * Built when the activity is constructed, with the activity passed in, so it exists before any
     * lifecycle callback runs.
     */
    internal val handlerFactory: WalletLauncherLifecycleObserver = WalletLauncherLifecycleObserver(this)
    /**
     * Lazy, so the launcher is first read from the observer when an event is first forwarded, not
     * during construction.
     */
    val eventHandler: WalletLauncher by lazy { handlerFactory.launcher }
    /**
     * onResume sends a page-view event only while this flag is true.
     */
    var needRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Delegated, so the extras are parsed when args is first read, in the when block below.
        val args: CouponMainActivityV2Arg by ArgsLazy(CouponMainActivityV2Arg::class) { intent.extras }

        // 1) Obtain ViewModels via factory
        val factory = CouponMainViewModelFactory(this)
        // The provider is scoped to this activity, so the view models outlive configuration
        // changes while the wiring below runs again on every onCreate.
        val vmProvider = ViewModelProvider(this, factory)
        couponMainViewModel = vmProvider[CouponMainViewModel::class.java]
        couponListViewModel = vmProvider[CouponListViewModel::class.java]
        myCouponViewModel = vmProvider[MyCouponViewModel::class.java]
        filterViewModel = vmProvider[TelroNexViewModel::class.java]
        keyInViewModel = vmProvider[CouponKeyInViewModel::class.java]

        // 2) Wire dependencies
        couponMainViewModel.couponListViewModel = couponListViewModel
        // Reassigned on every onCreate, so a recreated activity points the retained main model
        // back at the retained child models.
        couponMainViewModel.myCouponViewModel = myCouponViewModel
        couponMainViewModel.keyInViewModel = keyInViewModel

        // 3) Create presenter/navigation bridge
        val presenter = CouponDetailPresenterImpl(
            context = this,
            viewModel = keyInViewModel,
            onRequestRefresh = this::onResume,
            resetInitState = couponMainViewModel::resetInitState,
        )

        // 4) Apply initial filter (if jump directly)
        when (args.tab) {
            // The coupon list tab starts from the taking defaults, and the coupon type and custom
            // id from args replace them when present.
            CouponMainTabEnum.CouponList -> {
                couponListViewModel.filterParams =
                    buildOption(CouponFilterParams.takingDefault, args)
            }
            // The collected-coupon tab starts from the using defaults, with the same argument
            // overrides.
            CouponMainTabEnum.CollectedCouponList -> {
                myCouponViewModel.filterParams =
                    buildOption(CouponFilterParams.usingDefault, args)
            }
            else -> { /* no-op */ }
        }

        // 5) Start the initial load of the main view model
        couponMainViewModel.loadActivePointCouponSwitch()

        setContent {
            // The bottom navigation height is passed as the content offset so that pages are not
            // drawn under the bar.
            val padding = dimensionResource(id = CmsDimens.bottom_navigation_view_height)

            val tabs = CouponMainTabEnum.entries
            // The index follows enum declaration order, so a tab declared third opens on page 2.
            val initialPage = tabs.indexOf(args.tab)
            // The page count is read through a lambda and equals the number of tab entries, giving
            // one page per tab.
            val pagerState = rememberPagerState(
                initialPage = initialPage,
                pageCount = { CouponMainTabEnum.entries.size },
            )
            // Coroutines launched from this scope are cancelled when the content leaves
            // composition.
            val coroutineScope = rememberCoroutineScope()

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // The presenter acts as the tab state, and the helpers callback is a no-op.
                CouponMainContent(
                    onHelpersChanged = {},
                    activity = this@CouponMainActivityV2,
                    offset = padding,
                    pagerState = pagerState,
                    tabState = presenter,
                    coroutineScope = coroutineScope,
                )
            }

            // Render global filter dialog
            TelroNexDialog(filterViewModel)
        }
    }

    /**
     * Runs after onCreate, on every return to the screen, and also whenever the presenter calls
     * its refresh callback directly.
     */
    override fun onResume() {
        super.onResume()

        // Resetting comes before loading so the reload starts from the initial state and not from
        // leftover page data.
        couponMainViewModel.resetInitState()
        couponMainViewModel.loadCurrentPage()

        if (this.needRefresh) {
            couponMainViewModel.trackPageView()
        }
    }

    /**
     * Overrides the default filter option with the values given in the arguments.
     */
    private fun buildOption(
        defaultOption: CouponFilterParams,
        args: CouponMainActivityV2Arg,
    ) = CouponFilterParams(
        couponType = args.couponType ?: defaultOption.couponType,
        customTypeId = args.eCouponCustomId ?: defaultOption.customTypeId,
        channel = defaultOption.channel,
        customCatalogId = defaultOption.customCatalogId,
        sort = defaultOption.sort,
    )
}
