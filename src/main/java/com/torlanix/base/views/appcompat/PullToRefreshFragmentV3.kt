package com.torlanix.base.views.appcompat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.errorhandling.DisposableBag
import app.resources.ColorRes2
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import io.reactivex.disposables.Disposable

/**
 * An action bar page whose content is pulled down to reload: the subclass hands its layout over
 * (swipeRefreshLayout, then setupSwipeRefresh) and reloads in onRefresh; stopRefreshing ends the
 * indicator once the load is done.
 */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    open fun setupSwipeRefresh() {
        val layout = swipeRefreshLayout ?: return
        layout.setColorSchemeColors(requireContext().getColor(ColorRes2.bg_common_pullrefresh))
        layout.setOnRefreshListener(this)
    }

    /**
     * A pull-to-refresh layout (kept as [swipeRefreshLayout]) for the page to inflate its content
     * into; the page returns it as its root.
     */
    fun createContentContainer(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        val layout = NySwipeRefreshLayout(inflater.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        swipeRefreshLayout = layout
        return layout
    }

    /** [createContentContainer] under the name the hot-sale ranking page calls. */
    fun createRefreshLayout(inflater: LayoutInflater, container: ViewGroup?): ViewGroup =
        createContentContainer(inflater, container)

    /** [sendGaScreenName] under the name the hot-sale ranking page calls. */
    fun trackScreen(screenName: String) = sendGaScreenName(screenName)

    /** The page's Rx subscriptions; disposed when its view goes. */
    private val disposables = DisposableBag()

    fun addDisposable(disposable: Disposable) = disposables.addDisposable(disposable)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clearDisposables()
    }

    /** [setupSwipeRefresh], under the name the coupon list and hot-sale pages call. */
    fun setupRefreshLayout() = setupSwipeRefresh()

    fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }
}
