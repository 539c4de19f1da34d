package com.torlanix.navigationpage

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.action.ContentFragmentLaunchAction
import app.cookie.RetailStorePrefs
import app.cookie.SharedPreferencesWrapper
import app.coupon4.ECouponStore
import app.link.ShareDialog2
import app.navigation2.BooleanSettingHandler
import app.navigation2.ClickDispatcher
import app.navigation2.NotifyListChangedLambda
import app.navigation2.RefereeProfileCoroutine
import app.navigation2.ReferralBindingSaver
import app.navigation2.ReloadOnSuccessLambda
import app.navigation2.GoToTopScrollListener
import app.navigation2.ItemSelectedListener
import app.navigation2.NavigationPageViewModel
import app.navigation2.NavigationViewModelFactory
import app.navigation2.ProgressVisibilityObserver
import app.navigation2.RefereeInfoHandler
import app.navigation2.ResetExpandedLambda
import app.navigation2.ShareLinkLambda
import app.navigation2.createShareLinkCoroutine
import app.navigation2.RestoreExpandedLambda
import app.navigation2.SidebarItemCreator
import app.navigation2.SidebarMenuBuilder
import app.navigation2.UpdateListLambda
import app.navitem.CouponItem
import app.navitem.ExpandableItem
import app.navitem.NavMenuItem
import app.navitem.PromotionItem
import app.errorhandling.ErrorHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.notify.EmailNotifyPrefs
import app.route.contentRedirectRouteFull
import app.route.telreMexFragmentName
import app.sidebar.SidebarAdapter
import app.sidebar.SidebarIndexStatusStore
import app.sidebar.SidebarRepo
import app.ui.binding.SidebarLayoutBinding
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher2
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * The single-list sidebar, shown by NavigationPageActivity while the new (multi-layer)
 * sidebar is off: NavigationPageViewModel's menu rows in SidebarAdapter (member shortcuts, the
 * category tree whose rows expand in place, the shop's links and settings), a spinner while it
 * loads and a go-to-top button. A row opens its screen (a fragment's class name, hosted by
 * ContentFragmentHolderActivity), a category its product list; the expanded rows, the selected row
 * and the scroll position are kept in SidebarIndexStatusStore for the next visit.
 */
class NavigationPageFragment : Fragment(), SidebarAdapter.ItemCallback, SidebarAdapter.NavigationCallback {

    private var binding: SidebarLayoutBinding? = null

    fun getBinding(): SidebarLayoutBinding = binding!!

    /** Set by the go-to-top tap (ClickDispatcher kind 0) so the scroll it starts does not fade the button in again. */
    var isGoToTopClicked = false
    var fadeInAnimator: ValueAnimator? = null
    var fadeOutAnimator: ValueAnimator? = null

    lateinit var progressBar: Lazy<ProgressBar>
    val progressBarLazy: Lazy<ProgressBar> get() = progressBar

    val emailNotifyPrefs: Lazy<EmailNotifyPrefs> = lazy { EmailNotifyPrefs(requireContext()) }
    val emailNotifyPrefsLazy: Lazy<EmailNotifyPrefs> get() = emailNotifyPrefs

    /** Whether the member's referee is bound (the referee list opens with it). */
    var bindMan = false

    /** The wallet's launcher, for the frequently-used row's wallet items (ItemSelectedListener). */
    var launcher: WalletLauncher2? = null
    private val launcherProvider = FragmentWalletLauncherProvider(this)

    @JvmField
    val sidebarAdapter = SidebarAdapter()
    private var layoutManager: LinearLayoutManager? = null

    private val pageViewModel: NavigationPageViewModel by viewModels {
        val context = requireContext().applicationContext
        val retailStorePrefs = RetailStorePrefs.getInstance(context)
        NavigationViewModelFactory(
            SidebarRepo(retailStorePrefs),
            ECouponStore(context),
            SharedPreferencesWrapper(context),
            retailStorePrefs,
            SidebarMenuBuilder(SidebarItemCreator(requireContext())),
        )
    }

    fun getViewModel(): NavigationPageViewModel = pageViewModel

    fun getSidebarAdapter(): SidebarAdapter = sidebarAdapter

    fun getLinearLayoutManager(): LinearLayoutManager = layoutManager!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SidebarLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        progressBar = lazyOf(binding.progressBar)
        bindMan = emailNotifyPrefs.value.isNewRefereeBindMan
        launcher = launcherProvider.launcher.apply { bind(viewLifecycleOwner) }

        sidebarAdapter.itemCallback = this
        sidebarAdapter.navigationCallback = this
        sidebarAdapter.walletClickListener = ItemSelectedListener(this)
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = sidebarAdapter
        binding.recyclerView.addOnScrollListener(GoToTopScrollListener(this, binding.goToTop))
        binding.goToTop.setOnClickListener(ClickDispatcher(this, 0))

        pageViewModel.sidebarItemsExposed.observe(viewLifecycleOwner, Observer(UpdateListLambda(this)))
        pageViewModel.isLoadingExposed.observe(viewLifecycleOwner, Observer(ProgressVisibilityObserver(this)))
        pageViewModel.shortLinkExposed.observe(viewLifecycleOwner, Observer(ShareLinkLambda(this)))
        pageViewModel.refreshEventExposed.observe(viewLifecycleOwner, Observer(ResetExpandedLambda(this)))
        // the load is done (onLoadFinished): the rows expanded on the last visit open again
        pageViewModel.fetchErrorEventExposed.observe(viewLifecycleOwner, Observer(RestoreExpandedLambda(this)))
        // the referee row's check (checkRefereeMan): the device's referee shown, or the referee list opened
        pageViewModel.refereeInfoExposed.observe(viewLifecycleOwner, Observer(RefereeInfoHandler(this)))
        // the referee row's settings (RefereeProfileCoroutine): whether binding needs a sign-in and whether the
        // referee list shows its employee column are kept; a sign-in is asked for when it needs one
        pageViewModel.requireLoginState.observe(viewLifecycleOwner) { it?.let(BooleanSettingHandler(this)) }
        pageViewModel.employeeVisible.observe(viewLifecycleOwner) { it?.let(ReferralBindingSaver(this)) }
        pageViewModel.loginEvent.observe(viewLifecycleOwner, Observer(ReloadOnSuccessLambda(this)))
        // the sidebar's cache was cleared (a reload): every row binds again
        pageViewModel.clearCacheLoadingExposed.observe(viewLifecycleOwner, Observer(NotifyListChangedLambda(this)))

        if (pageViewModel.sidebarItemsExposed.value.isNullOrEmpty()) {
            pageViewModel.buildSidebarItems(
                MultiLayerNavigationFragment.hasMultipleStores(),
                MultiLayerNavigationFragment.hasMultipleMemberZones(),
            )
            pageViewModel.fetchSidebarData()
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // kept for the next visit (RestoreExpandedLambda)
        val layoutManager = layoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        SidebarIndexStatusStore.visibleIndexes = sidebarAdapter.expandedPositions.toMutableList()
        SidebarIndexStatusStore.lastIndex = SidebarAdapter.selectedPosition
        SidebarIndexStatusStore.currentIndex = first
        SidebarIndexStatusStore.count = layoutManager.findViewByPosition(first)?.top ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        layoutManager = null
    }

    /** A category row with children was opened: its children go in under it. */
    override fun onItemClick(position: Int, clickedItem: NavMenuItem, items: List<NavMenuItem>, level: Int) {
        pageViewModel.bindChildren(position, level, items)
    }

    /** An open category row was closed: its [childCount] visible rows under it go. */
    override fun onChildExpanded(parentLevel: Int, childCount: Int) {
        val rows = sidebarAdapter.items as? MutableList<NavMenuItem> ?: return
        repeat(childCount) {
            if (parentLevel + 1 < rows.size) rows.removeAt(parentLevel + 1)
        }
        rows.getOrNull(parentLevel)?.expend = false
    }

    override fun onCompleted() {
        sidebarAdapter.notifyDataSetChanged()
    }

    /**
     * A row was tapped: "NonNavigation" only opens or closes it, "ShareWithBadge" shares the app with
     * its QR code, the referee row (ExpandableItem) reads the shop's referee settings (RefereeProfileCoroutine) and checks the device's referee (RefereeInfoHandler), the share row (PromotionItem) makes the app's short link and shares it
     * (ShareLinkLambda), a category opens its product list, a fragment's class name opens that screen.
     */
    override fun onNavigate(position: Int, url: String?, bundle: Bundle?) {
        SidebarAdapter.selectedPosition = position
        val context = context ?: return
        val item = sidebarAdapter.items?.getOrNull(position)
        when {
            url == NON_NAVIGATION -> Unit
            url == SHARE_WITH_BADGE -> ShareDialog2(requireActivity()).show()
            item is ExpandableItem -> viewLifecycleOwner.lifecycleScope.launch { RefereeProfileCoroutine(true, pageViewModel)() }
            item is CouponItem && url == null ->
                contentRedirectRouteFull(telreMexFragmentName(), TelreMexFragmentArgs(item.category.categoryId).toBundle())
                    .navigate(context, null)
            item is PromotionItem && url == null -> viewLifecycleOwner.lifecycleScope.launch {
                try {
                    createShareLinkCoroutine(this@NavigationPageFragment)
                } catch (e: Exception) {
                    progressBar.value.visibility = View.GONE
                    ErrorHandler.handleError(e)
                }
            }
            url == null -> Unit
            else -> {
                val target = runCatching { Class.forName(url) }.getOrNull() ?: return
                ContentFragmentLaunchAction.forTarget(target).apply { arguments = bundle ?: Bundle() }.launch(context)
            }
        }
    }

    override fun onTrack(category: String?, action: String?, label: String?, value: String?) {
        AnalyticsTracker.getInstance().trackGaEventTriple(category, action, label)
    }

    companion object {
        private const val NON_NAVIGATION = "NonNavigation"
        private const val SHARE_WITH_BADGE = "ShareWithBadge"
    }
}
