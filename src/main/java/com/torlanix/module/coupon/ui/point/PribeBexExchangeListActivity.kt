/*
 * Shows the member's point balance, the earliest-expiring points and their date, and a list of
 * coupons that can be bought with points. onCreate builds the presenter (a PointLoader), the
 * adapter and the wallet launcher from the coupon component, binds the views, and only then
 * attaches the adapter's listener and the presenter's view. Each onResume logs the screen view and
 * asks the presenter to load points. The public methods below fill the balance views, build rows
 * into E2EPribeBexList and copy them to the adapter, or show the empty state or an error dialog.
 * onStop clears the DisposableBag, and onDestroy detaches this activity from the presenter.
 */
package com.torlanix.module.coupon.ui.point

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsTracker

import app.coupon.repo.CouponRepositoryProvider
import app.coupon.repo.CouponServiceProvider
import app.dialog.AlertDialogHelper
import app.errorhandling.DisposableBag
import app.loyaltypoint.LoyaltyDateUtils
import app.resources.StringIds
import app.resource.ViewIds
import app.resource.WalletClickListener
import app.theme.ColorThemeManager
import app.util.formatDecimal
import app.wallet.WalletHost
import app.widget2.AdapterItem
import coupon2.CouponItemViewModel

import cart.MultiActionClickListener

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.views.NyBottomNavigationView

import coupon.di2.ComponentHolder
import coupon.di2.CouponComponent
import coupon.util.CouponStrings
import coupon.util.LayoutRes2
import coupon.util.ResId

import vallelor.Coupon2

import pribebex.listeners.PribeBexItemDecoration
import pribebex.listeners.FinishOrDismissClickListener
import pribebex.listeners.PointExchangeClickListener
import pribebex.listeners.PointListView
import pribebex.listeners.PointLoader
import pribebex.listeners.SelectStoreHandler
import pribebex.listeners.SwitchClickListener

import pribebex.providers.PointAdapterProvider
import pribebex.providers.PointLoaderProvider
import pribebex.providers.PointPresenterProvider

import date.DateFormatter

import dagger.internal.InstanceFactory
import inject.ProviderFactory

import tracking.TrackingStrings

import java.math.BigDecimal

open class PribeBexExchangeListActivity : NyBaseDrawerActivity(), PointListView {

    /**
     * Handed to the presenter provider in onCreate and cleared on every onStop.
     */
    val lifecycleObserver = DisposableBag()
    /**
     * The lateinit views are bound in onCreate after setContentView. Reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var earliestExpirationPoint: TextView
    lateinit var totalPointBackground: ConstraintLayout
    lateinit var earliestExpireDate: TextView
    lateinit var totalPoint: TextView
    lateinit var emptyView: LinearLayout
    lateinit var progressBar2: ProgressBar
    lateinit var recyclerView: RecyclerView

    /**
     * The adapter, presenter and wallet host come from providers at the start of onCreate, before
     * the layout exists.
     */
    lateinit var adapter: PribeBexExchangeAdapter
    lateinit var presenter: PointLoader
    lateinit var walletLauncherProvider: WalletHost

    fun setEarliestPoint(earliestPoint: BigDecimal) {
        // compareTo ignores scale, so a value like 0.00 also counts as zero and shows the dash.
        if (earliestPoint.compareTo(BigDecimal.ZERO) == 0) {
            earliestExpirationPoint.text = "-"
            earliestExpirationPoint.setTextColor(Color.parseColor("#323232"))
        } else {
            earliestExpirationPoint.text = formatDecimal(earliestPoint)
            ColorThemeManager.getInstance().getMoneyColor(Color.parseColor("#ff5353")).let {
                earliestExpirationPoint.setTextColor(it)
            }
        }
    }

    fun setEarliestExpireDate(date: TorlanixDate?) {
        // A null date means there are no expiring points. A permanent date gets its own text, and
        // any other date is formatted into the expire-date string.
        if (date == null) {
            earliestExpireDate.text =
                getString(StringIds.member_loyalty_point_no_expire_point)
        } else {
            if (LoyaltyDateUtils.isPermanent(date)) {
                earliestExpireDate.text =
                    getString(StringIds.member_loyalty_point_permanent_validity)
            } else {
                earliestExpireDate.text =
                    getString(
                        StringIds.member_loyalty_point_expire_date,
                        DateFormatter(date).toString()
                    )
            }
        }
    }

    fun showExchangeDialog(
        exchangeRequest: Coupon2,
        couponItem: CouponService.UseChannel
    ) {
        // The cost is shown in the dialog as a whole number taken from toInt.
        val point: Int = exchangeRequest.point.toInt()
        val pointExchange: String = point.toString()
        // While pointBalance is null, no dialog opens. Otherwise the text shows the balance and
        // the cost, OK hands the coupon and channel to PointExchangeClickListener, and Cancel has
        // no listener.
        presenter.pointBalance?.let {
            AlertDialogHelper.showTwoButtonDialog(
                this@PribeBexExchangeListActivity,
                getString(
                    CouponStrings.coupon_point_exchange_list_point_to_exchange,
                    formatDecimal(it),
                    pointExchange
                ),
                true, getString(CouponStrings.coupon_point_exchange_list_ok),
                PointExchangeClickListener(
                    this,
                    exchangeRequest,
                    couponItem,
                ),
                getString(CouponStrings.coupon_point_exchange_list_cancel),
                null
            )
        }
    }

    fun showEmpty() {
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // The button is looked up, styled and given a new listener on every call, so showing the
        // empty state twice just repeats this.
        val button = findViewById<Button>(ResId.coupon_point_exchange_empty_button)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(button)
        button.setOnClickListener(MultiActionClickListener(this, 3))
    }

    /** The coupons offered for points, as rows; the adapter shows them on [notifyE2EPribeBexListChanged]. */
    val E2EPribeBexList = ArrayList<AdapterItem>()

    /** The adapter, as the loader reads it. */
    val pribeBexExchangeAdapter: PribeBexExchangeAdapter
        get() = adapter

    /** The balance block, as the loader hides it when the member has no points. */
    val pointTitle: View
        get() = totalPointBackground

    /** Shows the member's point balance. */
    fun updatePointTittle(points: BigDecimal) {
        // Makes the balance block visible again, since it may have been hidden through pointTitle.
        totalPointBackground.visibility = View.VISIBLE
        totalPoint.text = formatDecimal(points)
    }

    /** The rows of the coupons offered for points, in place of the last load's. */
    fun addE2EPribeBexList(coupons: List<Coupon2>) {
        E2EPribeBexList.clear()
        // Each coupon becomes one CouponItemViewModel that holds this activity, in the order
        // given. An empty list leaves no rows.
        coupons.mapTo(E2EPribeBexList) { CouponItemViewModel(it, this) }
    }

    /** Hands the rows to the adapter and redraws the list. */
    fun notifyE2EPribeBexListChanged() {
        // A copy is passed, so clearing E2EPribeBexList for the next load does not change the
        // adapter's rows underneath it. notifyDataSetChanged then rebinds every row.
        adapter.items = ArrayList(E2EPribeBexList)
        adapter.notifyDataSetChanged()
    }

    /** No coupon is offered for points. */
    fun showEmptyState() = showEmpty()

    /** The load failed: reload ([retry]) or leave ([leave]). */
    fun showConfirmDialog(retry: () -> Unit, leave: () -> Unit) {
        // Each button ignores the dialog arguments it receives and only runs the lambda it was
        // given.
        AlertDialogHelper.showTwoButtonDialog(
            this,
            getString(StringIds.member_loyalty_point_dialog_error),
            true,
            getString(StringIds.member_loyalty_point_dialog_reload_btn),
            { _, _ -> retry() },
            getString(StringIds.member_loyalty_point_dialog_back_btn),
            { _, _ -> leave() }
        )
    }

    /**
     * Shows the same text and buttons as showConfirmDialog, but reload and back go to fixed
     * listeners on this activity instead of caller callbacks.
     */
    fun showLoadError() {
        AlertDialogHelper.showTwoButtonDialog(
            this@PribeBexExchangeListActivity,
            getString(StringIds.member_loyalty_point_dialog_error),
            true,
            getString(StringIds.member_loyalty_point_dialog_reload_btn),
            SwitchClickListener(this, 0),
            getString(StringIds.member_loyalty_point_dialog_back_btn),
            FinishOrDismissClickListener(this, 0)
        )
    }

    /**
     * The order matters. The providers are built before the layout, the views are bound after
     * setContentView, and the presenter gets its view last.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the presenter, adapter and wallet launcher from the coupon component.
        val component = (ComponentHolder.instance as CouponComponent).component
        val activityInstance = InstanceFactory.create(this@PribeBexExchangeListActivity)
        val serviceProvider = CouponServiceProvider(
            component.couponServiceProvider,
            component.eCouponStoreProvider,
            CouponRepositoryProvider.of(component.repositoryProvider),
            component.limitProvider,
            component.userProvider
        )
        val activityLifecycle = InstanceFactory.create(lifecycleObserver)
        // The presenter provider receives this activity, the service providers and the
        // DisposableBag that onStop clears.
        val presenterProvider = ProviderFactory.of(
            PointPresenterProvider(activityInstance, serviceProvider, activityLifecycle)
        )
        val loaderProvider = ProviderFactory.of(PointLoaderProvider(presenterProvider, 0))
        val adapterProvider = ProviderFactory.of(PointAdapterProvider(activityInstance, 0))
        val walletProvider = ProviderFactory.of(CouponRepositoryProvider(activityInstance, 1))
        // Each object is fetched here, before any view exists, and each is linked to the views
        // only at the end of this method.
        presenter = loaderProvider.get()
        adapter = adapterProvider.get()
        walletLauncherProvider = walletProvider.get()

        setContentView(LayoutRes2.coupon_point_exchange_list)
        // The bottom bar may be missing from the layout. findViewById then returns null, and the
        // wallet click is not wired.
        walletLauncherProvider.launcher.let { walletLauncher ->
            findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)?.let {
                it.setOnWalletPageClickListener(WalletClickListener(walletLauncher))
            }
        }

        setSupportActionBar(findViewById<Toolbar>(ResId.activity_main_toolbar))
        setActionBarTitle(getString(CouponStrings.coupon_point_exchange_list_title))
        totalPointBackground = findViewById(ResId.total_member_loyalty_point_background)
        earliestExpirationPoint = findViewById(ResId.earliest_expiration_point)
        recyclerView = findViewById(ResId.coupon_point_exchange_recyclerview)
        progressBar2 = findViewById(ResId.coupon_point_exchange_progressbar)
        earliestExpireDate = findViewById(ResId.earliest_expire_date)
        totalPoint = findViewById(ResId.total_member_loyalty_point)
        emptyView = findViewById(ResId.coupon_point_exchange_empty)

        recyclerView.addItemDecoration(PribeBexItemDecoration())
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The list starts with the adapter's empty items until a load hands rows over.
        recyclerView.adapter = adapter
        adapter.listener = SelectStoreHandler(this)
        // Setting the view last means the presenter has no view to reach until every view field
        // above is bound.
        presenter.view = this
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Nulling the view means the presenter no longer holds a reference to this activity once
        // it is destroyed.
        presenter.view = null
    }

    final override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            getString(TrackingStrings.fa_loyaltyPoint_to_ECoupon_list),
            null, null
        )
        // Points and coupons are loaded again on every resume, so they refresh each time the user
        // returns to this screen.
        presenter.loadPoints()
    }

    final override fun onStop() {
        super.onStop()
        // Runs on every stop, so the DisposableBag is emptied each time the screen leaves view,
        // and the next onResume starts a new load.
        lifecycleObserver.clearDisposables()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
