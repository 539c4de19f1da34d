/*
 * Shows one coupon's detail page: a coupon row, a category row and a two-column grid of product
 * cards, with a bottom action button whose look and click handling follow the coupon's status. The
 * fragment reads the coupon id, slave id and source from its arguments. It builds a presenter and
 * adapter from the coupon module's dagger component and then acts as the presenter's view: the
 * presenter calls the CouponProductView methods, which edit the shared dataList and notify the
 * adapter. pageState is shared with productCardViewModel and holds the product card entities, the
 * analytics title and the section; it is cleared whenever the product rows are replaced. The
 * presenter is attached to the fragment in onCreateView and detached in onDestroyView, and every
 * onResume asks it to load the coupon detail.
 */
package com.torlanix.module.coupon.ui.product

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.category.Category
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.product.CouponProductAdapter.ViewType as SectionType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.ProductCardNotifier
import app.dialog.AlertDialogHelper
import analytics.AnalyticsTracker
import app.resources.ColorRes2
import app.resources.StringIds
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.miredor.ProductCardEntity
import app.categorytree.CategoryTreeItem
import app.holder.CategoryListViewModel as CategoryTreeViewModel
import couponaction.CouponActionHandler
import app.presenter.CouponClickHandler
import app.coupon.repo.CouponRepositoryProvider as CouponRepositoryFactory
import app.coupon.repo.CouponServiceProvider as CouponUseCase
import coupon.di2.ComponentHolder as CouponComponentHolder
import coupon.di2.CouponComponent as CouponComponentImpl
import vallelor.Coupon2
import app.coupon.product.CollectionItem
import app.coupon.product.CouponBottomButtonAction
import app.coupon.product.CouponBottomButtonClickListener
import app.coupon.product.CouponCollectConfirmListener
import app.coupon.product.CouponDialogDismissListener
import app.coupon.product.CouponItem
import app.coupon.product.CouponListItemTypeOne
import app.coupon.product.CouponPredicateAdapter
import app.coupon.product.CouponPredicateAdapterThree
import app.coupon.product.CouponPredicateAdapterTwo
import app.coupon.product.CouponLoginClickListener
import app.coupon.product.CouponProductPresenter
import app.coupon.product.CouponProductView
import app.coupon.product.CouponShareClickListener
import app.coupon.product.CouponSpanSizeLookup
import couponproduct.GiftOptionRow
import app.coupon.product.ListItem
import app.coupon.product.PreloadCouponItem
import coupon.util.CouponStrings
import couponres.ResDrawable as DrawableRes
import coupon.util.LayoutRes2
import coupon.util.ResId
import date.DateFormatter
import app.cms.view.DialogClickListener
import app.coupon4.ECouponTypeMapper
import app.helper.FeatureFlags
import dagger.internal.InstanceFactory
import inject.ProviderFactory as ProviderHelper
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemHandler
import app.menu.item.MenuItemType
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import coupon.di.CouponProductViewModelFactory as CouponProductAdapterFactory
import coupon.di.CouponTakeViewModelFactory as CouponProductPresenterFactory
import app.resource.BottomNavigationHelper
import resources.StringResources
import app.routing.RouteListenerAdapter
import app.intent.RouteFactory
import app.salepage.ProductCardAttribute
import app.salepage.SalePage2
import app.text.span.ScrollLoader
import ui.edit.RecyclerScrollListener
import app.theme.ColorThemeManager
import analytics.event.ECouponDetail2
import analytics.event.ShippingFeeECouponDetail

/**
 * onLoadMore is reached through scrollListener, which is built with this fragment as its listener
 * and fed by the RecyclerView's scroll events.
 */
class CouponProductFragment : RetrofitActionBarFragment(), CouponProductView, ScrollLoader.HomePageListener {
    /** The list's row tests its removeIf calls take (through app.coupon.product's predicate adapters). */
    fun interface CouponItemRemovePredicate { operator fun invoke(item: ListItem<*>?): Boolean }
    fun interface ProductItemPredicate { operator fun invoke(item: ListItem<*>?): Boolean }
    fun interface CouponItemPredicate { operator fun invoke(item: ListItem<*>?): Boolean }

    companion object {
        private const val DEFAULT_INDEX = 0

        /** The page for a coupon (its id and the member's copy, slave id) opened from [from]. */
        fun newInstance(couponId: Long, slaveId: Long, from: String) = CouponProductFragment().apply {
            // These keys must match the ones onCreateView reads back; a missing id is read there
            // as 0.
            arguments = Bundle().apply {
                putLong("coupon_id", couponId)
                putLong("slave_id", slaveId)
                putString("from", from)
            }
        }
    }

    /**
     * Null until the first showCoupon; that first assignment is what triggers trackCoupon.
     */
    var coupon: Coupon2? = null
    /**
     * Set by showCategory and rebuilt with a count by setCouponCount; while it is null,
     * setCouponCount changes nothing.
     */
    var category: CategoryTreeItem? = null
    private var shareMenuItem: MenuItemHandler? = null
    /**
     * True after showCategoryEmpty removed the category row. It shifts where fresh product rows
     * are inserted down by one and stops setCouponCount from writing the category slot.
     */
    private var isGiftRemoved = false
    private var slaveId: Long = 0L
    var couponId: Long = 0L
    private var rootView: View? = null
    /**
     * Read in onResume to force a refreshing load, then reset, so it affects only the next resume
     * and only while the new-network flag is on.
     */
    var shouldRefreshOnResume = false

    lateinit var presenter: CouponProductPresenter
    lateinit var adapter: CouponProductAdapter
    private lateinit var couponManager: CouponService
    /**
     * Built in onCreateView; showEmptyView, onCouponRedeemed and hideCategory start or cancel it,
     * so they must not run before the view exists.
     */
    private lateinit var bottomButtonLoadingAnimator: ObjectAnimator
    var loginDialog: AlertDialog? = null
    lateinit var productCardViewModel: ProductCardViewModel

    /**
     * Each of these view getters runs findViewById on rootView at every access, so they throw if
     * used before onCreateView assigns rootView.
     */
    private val bottomButtonLoadingIcon: ImageView
        get() = rootView!!.findViewById(ResId.coupon_product_btn_use_coupon_action_loading)
    private val jalbeVik: JalbeVik
        get() = rootView!!.findViewById(ResId.coupon_product_floating_toolbox)
    private val bottomButton: TextView
        get() = rootView!!.findViewById(ResId.coupon_product_btn_use_coupon_action)
    private val useCouponLayout: FrameLayout
        get() = rootView!!.findViewById(ResId.coupon_product_btn_use_coupon)
    private val errorLayout: ConstraintLayout
        get() = rootView!!.findViewById(ResId.coupon_product_error)
    private val recyclerView: RecyclerView
        get() = rootView!!.findViewById(ResId.recycler_view)

    private val emptyView: ImageView
        get() = rootView!!.findViewById(ResId.empty_view)

    private val progressBar: ProgressBar
        get() = rootView!!.findViewById(ResId.progress)

    private val goHomeButton: TextView
        get() = rootView!!.findViewById(ResId.btn_go_home)

    private val reloadButton: TextView
        get() = rootView!!.findViewById(ResId.btn_reload)
    /**
     * One dialog instance, created on first use and reused for every show and dismiss.
     */
    private val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }
    /**
     * Given this fragment as its listener; showCouponCollected sets isDataLeftOnServer back to
     * true so scrolling can page again.
     */
    private val scrollListener = ScrollLoader(this, null)

    /**
     * Scoped to the activity's ViewModelStore, so any fragment of the same activity that asks for
     * this class gets the same instance.
     */
    val viewModel: CategoryTreeViewModel by createViewModelLazy(
        CategoryTreeViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Handed to ProductCardViewModelFactory in onCreate, so the product card view model and this
     * fragment read and write the same entities, title and section.
     */
    private val pageState = MemoryEntityStore()

    /**
     * Starts with a placeholder coupon row and a category row built from an empty tree item. This
     * fills the fixed slots that showCoupon, showCategory and setCouponCount overwrite by
     * SectionType position before any data arrives.
     */
    val dataList = arrayListOf<ListItem<*>>(
        PreloadCouponItem(),
        CouponListItemTypeOne(
            CategoryTreeItem(
                0, "", 0, listOf()
            )
        )
    )
    /**
     * The product rows now in dataList, kept so that a fresh first page can remove exactly these
     * rows before inserting its own.
     */
    private var productList = ArrayList<CollectionItem>()
    /**
     * Replaced by the "from" argument in onCreateView. It decides the route in setCollectEnabled
     * and whether onActivityCreated hides the toolbox.
     */
    var fromSource: String = "arg_from_other"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Set before the view model below is built from pageState, so the factory sees the
        // suggest-price setting.
        pageState.loaded =
            ProductCardConfig(requireContext()).isSuggestPriceShowPrice2()
        // Scoped to this fragment, unlike viewModel, which is scoped to the activity.
        productCardViewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(requireContext(), pageState)
        )[ProductCardViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        activity?.let { activity ->
            shareMenuItem = MenuItemFactory.createMenuItem(activity, menu, MenuItemType.Share)
            // The share icon stays hidden until showDetailLoading makes it visible.
            shareMenuItem?.icon?.visibility = View.GONE
            (shareMenuItem?.actionProvider as? ShareActionProvider)?.onShareClickListener =
                CouponShareClickListener(this, activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutRes2.coupon_product_view, container, false)
        // Any product card refresh event reloads the cards; observing with viewLifecycleOwner
        // stops the observer when this view is destroyed.
        ProductCardNotifier.refreshEvent.observe(viewLifecycleOwner) {
            productCardViewModel.refreshProductCards()
        }
        // Must run before the providers below, because InstanceFactory.create captures the current
        // values of fromSource, couponId and slaveId.
        arguments?.let {
            slaveId = it.getLong("slave_id")
            couponId = it.getLong("coupon_id")
            // Falls back to "arg_from_other" when the argument has no "from" entry.
            fromSource = it.getString("from", "arg_from_other")
        }

        // Builds the presenter and adapter from the coupon module's component
        val component = (CouponComponentHolder.couponComponent as CouponComponentImpl).component
        val compositeDisposableProvider = InstanceFactory.create(mCompositeDisposableHelper)
        val fromSourceProvider = InstanceFactory.create(fromSource)
        val couponIdProvider = InstanceFactory.create(couponId)
        val slaveIdProvider = InstanceFactory.create(slaveId)
        val couponUseCase = CouponUseCase(
            component.couponServiceProvider,
            component.eCouponStoreProvider,
            CouponRepositoryFactory.of(component.repositoryProvider),
            component.limitProvider,
            component.userProvider
        )
        val presenterProvider = ProviderHelper.of(
            CouponProductPresenterFactory(
                component.couponServiceProvider,
                compositeDisposableProvider,
                fromSourceProvider,
                couponIdProvider,
                slaveIdProvider,
                couponUseCase
            )
        )
        val adapterProvider = ProviderHelper.of(
            CouponProductAdapterFactory(
                fromSourceProvider,
                InstanceFactory.create(this),
                InstanceFactory.create(this)
            )
        )
        // Taken once per view creation, so a recreated view gets a new presenter and a new
        // adapter.
        presenter = presenterProvider.get()
        adapter = adapterProvider.get()
        couponManager = component.couponServiceProvider.get()

        // Attached before onResume triggers the first loadCouponDetail, so the presenter's
        // callbacks reach this fragment.
        presenter.view = this

        // Spins the loading icon through 720 degrees (two turns) every 600 ms, restarting forever
        // and slowing toward the end of each cycle. It runs from hideCategory until showEmptyView
        // or onCouponRedeemed cancels it.
        bottomButtonLoadingAnimator = ObjectAnimator.ofFloat(
            bottomButtonLoadingIcon,
            View.ROTATION,
            720.0f
        ).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 600L
            interpolator = DecelerateInterpolator(1.3f)
        }

        adapter.apply {
            // The adapter's row events go to a CouponProductActionListener bound to this fragment.
            listener = CouponProductActionListener(this@CouponProductFragment)
        }

        recyclerView.addItemDecoration(GiftOptionRow())
        recyclerView.addOnScrollListener(RecyclerScrollListener(scrollListener))
        recyclerView.adapter = adapter

        // Two columns; how many of them each row spans is decided by CouponSpanSizeLookup, which
        // is given the fragment.
        recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = CouponSpanSizeLookup(this@CouponProductFragment)
        }
        // The adapter reads dataList; the show methods below edit dataList and then send the
        // matching notify call.
        adapter.items = dataList
        context?.let {
            // Built only when a context is present; its OK button hands control to
            // CouponCollectConfirmListener.
            loginDialog = AlertDialog.Builder(it)
                .setTitle(CouponStrings.coupon_take_login_dialog_message)
                .setPositiveButton(StringResources.ok, CouponCollectConfirmListener(this))
                .create()
        }
        ColorThemeManager.getInstance()
            .applyPrimaryButtonStyle(reloadButton)
        reloadButton.setOnClickListener(CouponClickHandler(this, 1))

        ColorThemeManager.getInstance()
            .applySecondaryButtonStyle(goHomeButton)
        goHomeButton.setOnClickListener(CouponActionHandler(this, 1))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the assignment in onCreateView, so the presenter no longer points at a fragment
        // whose views are gone.
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume coupon is still null, so nothing is tracked until showCoupon
        // delivers one.
        trackCoupon()
        // Forces a refreshing load once when the new-network flag is on and a refresh was
        // requested; otherwise it loads normally. With the flag off, shouldRefreshOnResume stays
        // set.
        if (FeatureFlags.isNewNetworkEnabled() && shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            presenter.loadCouponDetail(true)
        } else {
            presenter.loadCouponDetail(false)
        }
    }

    override fun showLoginDialog() {
        // Only hides the error layout; the login dialog built in onCreateView is not shown here.
        errorLayout.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCouponCollected(coupon: Coupon2) {
        // coupon is a non-null parameter, so this block always runs. Old coupon and product rows
        // are dropped, a CouponItem is appended at the end, card entities are cleared and paging
        // is re-armed before a full redraw.
        coupon?.let {
            dataList.removeIf(CouponPredicateAdapter { it is CouponItem })
            dataList.removeIf(CouponPredicateAdapterTwo { it is CollectionItem })
            dataList.add(CouponItem(it))
            pageState.entities.clear()
            scrollListener.isDataLeftOnServer = true
            adapter.notifyDataSetChanged()
            productCardViewModel.refreshProductCards()
        }
    }

    override fun showCoupon(coupon: Coupon2) {
        // trackCoupon runs only for the first coupon, after it is stored, so it can read the
        // coupon's type; later calls only replace it.
        if (this.coupon == null) {
            this.coupon = coupon
            trackCoupon()
        } else {
            this.coupon = coupon
        }

        // Shipping-type coupons take the fa_shipping_coupon_detail title and ShippingFeeECouponDetail
        // section, as trackCoupon and the on-screen title just below map them, and all other
        // coupons take the e-coupon pair.
        if (ECouponTypeMapper.isShipping(coupon.type)) {
            pageState.title = getString(StringIds.fa_shipping_coupon_detail)
            pageState.section = ShippingFeeECouponDetail()
        } else {
            pageState.title = getString(StringIds.fa_e_coupon_detail)
            pageState.section = ECouponDetail2()
        }

        // Swaps the placeholder in the coupon slot for one holding this coupon and redraws only
        // that row.
        dataList[SectionType.COUPON_VIEW.position] = PreloadCouponItem(coupon)
        adapter.notifyItemChanged(SectionType.COUPON_VIEW.position)

        // Coupons that are neither shipping coupons nor e-coupons leave the action bar title
        // unchanged.
        if (ECouponTypeMapper.isShipping(coupon.type)) {
            setActionBarTitle(CouponStrings.coupon_product_shipping_coupon_title)
        } else if (coupon.isEcoupon()) {
            setActionBarTitle(CouponStrings.coupon_product_title)
        }
    }

    override fun setCouponCount(maxCanDownload: Int) {
        // Runs only while the category row is still in the list and a category is known. For
        // example, showCategory followed by setCouponCount(3) rewrites the category slot with the
        // item returned by withCount(3).
        if (isGiftRemoved.not()) {
            category?.let {
                category =
                    it.withCount(maxCanDownload)
                dataList[SectionType.CATEGORY.position] = CouponListItemTypeOne(
                    category!!
                )
                adapter.notifyItemChanged(SectionType.CATEGORY.position)
            }
        }
    }

    override fun showMessage(msg: String) {
        // Errors go to a message dialog whose button is handled by CouponLoginClickListener.
        AlertDialogHelper.showMessageDialog(
            context, msg,
            CouponLoginClickListener(this)
        )
    }

    override fun showEmptyView() {
        // Undoes hideCategory: stops the spinner, hides its icon and makes the bottom button
        // clickable again.
        bottomButtonLoadingAnimator.cancel()
        bottomButton.isClickable = true
        bottomButtonLoadingIcon.visibility = View.GONE
    }

    override fun onCouponRedeemed(coupon: Coupon2) {
        val context = requireContext()
        // Maps status to a button action. For example, COLLECTABLE gives COLLECT unless
        // shouldHideAction is true, COLLECTED gives NO_SHOW, and POINT_NOT_ENOUGH falls to
        // NON_COLLECT.
        val action = when (coupon.status) {
            Coupon2.CouponStatus.CAN_POINT_EXCHANGE,
            Coupon2.CouponStatus.AVAILABLE,
            Coupon2.CouponStatus.COLLECTABLE -> {
                if (coupon.shouldHideAction()) CouponBottomButtonAction.NO_SHOW
                else CouponBottomButtonAction.COLLECT
            }
            Coupon2.CouponStatus.COLLECTED,
            Coupon2.CouponStatus.EXCHANGED -> {
                CouponBottomButtonAction.NO_SHOW
            }
            else -> {
                CouponBottomButtonAction.NON_COLLECT
            }
        }
        // COLLECT shows an enabled, theme-styled button. NON_COLLECT shows a disabled button with
        // the "none" background and white text. NO_SHOW hides the whole button area through
        // showNoCategory.
        when (action) {
            CouponBottomButtonAction.COLLECT -> {
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(bottomButton)
                bottomButton.isEnabled = true
                useCouponLayout.visibility = View.VISIBLE
            }
            CouponBottomButtonAction.NON_COLLECT -> {
                bottomButton.isEnabled = false
                bottomButton.background =
                    ContextCompat.getDrawable(context, DrawableRes.btn_coupon_detail_action_none)
                bottomButton.setTextColor(context.getColor(ColorRes2.cms_color_white))
                useCouponLayout.visibility = View.VISIBLE
            }
            CouponBottomButtonAction.NO_SHOW -> {
                showNoCategory()
            }
        }
        // This when has no else branch and covers every status plus null, so a new CouponStatus
        // value will not compile until it is placed here. The text is set even when NO_SHOW hid
        // the button. CAN_POINT_EXCHANGE and POINT_NOT_ENOUGH both show the coupon's point count
        // in the exchange label.
        bottomButton.text = when (coupon.status) {
            Coupon2.CouponStatus.USED -> {
                getString(CouponStrings.detail_action_used)
            }
            Coupon2.CouponStatus.EXCHANGED,
            Coupon2.CouponStatus.COLLECTED,
            Coupon2.CouponStatus.NO_MORE_COUPONS -> {
                getString(CouponStrings.coupon_list_item_status_out_of_stock)
            }
            Coupon2.CouponStatus.AVAILABLE,
            Coupon2.CouponStatus.COLLECTABLE -> {
                getString(CouponStrings.detail_action_collect)
            }
            Coupon2.CouponStatus.POINT_NOT_ENOUGH,
            Coupon2.CouponStatus.CAN_POINT_EXCHANGE ->
                getString(
                    CouponStrings.coupon_point_exchange_list_point_exchange,
                    coupon.point.toString()
                )

            Coupon2.CouponStatus.BEFORE_USE_TIME,
            Coupon2.CouponStatus.BEFORE_COLLECT_TIME ->
                getString(CouponStrings.coupon_detail_no_action_reason_before_time)
            Coupon2.CouponStatus.AFTER_COLLECT_TIME ->
                getString(CouponStrings.coupon_detail_no_action_reason_after_time)
            Coupon2.CouponStatus.AFTER_USE_TIME ->
                getString(CouponStrings.coupon_detail_no_action_reason_collected_after_time)

            Coupon2.CouponStatus.UNKNOWN,
            Coupon2.CouponStatus.PRE_LOAD,
            Coupon2.CouponStatus.UNQUALIFIED,
            Coupon2.CouponStatus.FIRST_DOWNLOAD_NOT_QUALIFIED,
            Coupon2.CouponStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED,
            Coupon2.CouponStatus.COUPON_CANNOT_GET_POINT_INFO,
            null ->
                getString(CouponStrings.coupon_list_item_status_invalidate)
        }

        // Ends any loading state from hideCategory, then binds the click to the action chosen
        // above together with this coupon.
        bottomButtonLoadingIcon.visibility = View.GONE
        bottomButtonLoadingAnimator.cancel()
        bottomButton.setOnClickListener(CouponBottomButtonClickListener(action, this, coupon))
    }

    override fun showToast(msg: String) {
        // Shows the message in a dialog made by the coupon service, with DialogClickListener bound
        // to this fragment.
        couponManager.createAlertDialog(
            context, msg,
            DialogClickListener(this, 1)
        ).show()
    }

    override fun hideEmptyView() {
        // Shows the collect-success toast; when the fragment is detached, the toast text falls
        // back to an empty string.
        Toast.makeText(
            context,
            context?.getString(CouponStrings.coupon_detail_collect_success) ?: "",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showMemberCollectionIds(data: List<String>) {
        // The member's collected ids go into pageState, which the product card view model shares.
        pageState.setItems(data)
    }

    /**
     * Loads the next page of the selected category once the first page is in (the coupon's load asks for it);
     * a page shorter than the page size was the last one.
     */
    override fun onLoadMore() {
        // Only CollectionItem rows are counted, so the coupon and category rows do not skew the
        // page number. With a page size of 20, 40 rows ask for page 2, while 45 rows or 0 rows ask
        // for nothing.
        val rows = adapter.items.filterIsInstance<CollectionItem>().size
        if (rows > 0 && rows % CouponProductPresenter.PAGE_SIZE == 0) {
            presenter.loadProductList(rows / CouponProductPresenter.PAGE_SIZE, isSingleResult = true)
        }
    }

    override fun showNoCategory() {
        // Hides the whole bottom button area.
        useCouponLayout.visibility = View.GONE
    }

    override fun showLoading() {
        // Only a shown dialog (hideLoading) is dismissed: the fragment library refuses to dismiss
        // one that was never shown.
        if (loadingDialog.isAdded) loadingDialog.dismiss()
    }

    override fun hideLoading() {
        // Shows the loading dialog in the parent fragment manager with an empty tag; showLoading
        // and onShareLinkCreated dismiss it.
        loadingDialog.show(parentFragmentManager, "")
    }

    /** The share link is made: the loading dialog shown while it was made (hideLoading) closes. */
    override fun onShareLinkCreated() {
        loadingDialog.dismiss()
    }

    override fun showCategories(categoryList: List<Category>) {
        // Categories go to the activity-scoped view model, not into dataList.
        viewModel.submitCategories(categoryList)
    }

    override fun showRetry() {
        // showRetry and dismissDialog only toggle the progress bar, on and off in that order.
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        progressBar.visibility = View.GONE
    }

    override fun showDetailLoading() {
        // Reveals the share icon that onCreateOptionsMenu hid.
        shareMenuItem?.icon?.visibility = View.VISIBLE
    }

    override fun showCollections(collections: List<SalePage2>, isLoadMore: Boolean) {
        val productList = ArrayList<CollectionItem>().apply {
            collections.forEach {
                this.add(CollectionItem(it))
            }
        }
        // Any CouponItem row, such as the one showCouponCollected appends, is removed before
        // product rows are placed.
        dataList.removeIf(CouponPredicateAdapterThree { it is CouponItem })
        // A further page is appended at the end. A first page clears the card entities, removes
        // the previous product rows by equality and inserts the new rows at the product slot. That
        // slot is one index lower when the category row has been removed.
        if (isLoadMore) {
            this.productList.addAll(productList)
            dataList.addAll(productList)
        } else {
            pageState.entities.clear()
            dataList.removeAll(this.productList)
            this.productList = productList
            if (isGiftRemoved) {
                dataList.addAll(
                    SectionType.PRODUCT.position - 1,
                    productList
                )
            } else {
                dataList.addAll(
                    SectionType.PRODUCT.position,
                    productList
                )
            }
        }
        // Every product gets a card entity keyed by salePageId, with a 1:1 image and favourite and
        // cart buttons; a repeated id overwrites the earlier entry.
        collections.forEach {
            pageState.entities[it.salePageId] = ProductCardEntity.Factory.fromProductCardData(
                it.toSalePage(), ProductCardAttribute(imgRatio = "1:1", isFavButtonVisible = true, isShoppingCartButtonVisible = true)
            )
        }
        // Card entities are in place before the cards are refreshed and the whole list is redrawn.
        productCardViewModel.refreshProductCards()
        adapter.notifyDataSetChanged()
    }

    fun trackCoupon() {
        // Tracks nothing while detached or before a coupon arrives. The e-coupon check comes
        // first, so the shipping branch is used only for coupons that are not e-coupons.
        val context = context ?: return
        if (coupon?.isEcoupon() == true) {
            AnalyticsTracker.getInstance().trackViewWithDefaults(
                context.getString(StringIds.fa_e_coupon_detail),
                context.getString(CouponStrings.coupon_product_title),
                couponId.toString()
            )
        } else if (coupon?.let { ECouponTypeMapper.isShipping(it.type) } == true) {
            AnalyticsTracker.getInstance().trackViewWithDefaults(
                context.getString(StringIds.fa_shipping_coupon_detail),
                context.getString(CouponStrings.coupon_product_shipping_coupon_title),
                couponId.toString()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bottom navigation helper gets true only when the page was opened from the shopping
        // cart's e-coupon entry; in that case the floating toolbox is hidden as well.
        BottomNavigationHelper.updateBottomNavVisibility(
            activity, "arg_from_shopping_cart_ecoupon" == fromSource
        )
        if ("arg_from_shopping_cart_ecoupon" == fromSource) {
            jalbeVik.visibility = View.GONE
        }
    }

    override fun showCollectError(collectCouponException: CollectCouponException) {
        // The first-download error types require firstDownloadData, because the !! throws when it
        // is null; their dates are formatted short and they get no title.
        val data = collectCouponException.firstDownloadData
        var title = ""
        val message: String
        when (collectCouponException.errorType) {
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID -> {
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_not_in_date,
                    DateFormatter(data!!.firstDownloadDateTime).apply { isShortFormat = true }.toString(),
                    DateFormatter(data!!.startDateTime).apply { isShortFormat = true }.toString(),
                    DateFormatter(data!!.endDateTime).apply { isShortFormat = true }.toString()
                )
            }
            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_already_collect,
                    DateFormatter(data!!.firstDownloadDateTime).apply { isShortFormat = true }.toString(),
                    DateFormatter(data!!.takenDateTime).apply { isShortFormat = true }.toString()
                )
            }
            else -> {
                message = collectCouponException.errorMessage.orEmpty()
                title = getString(CouponStrings.ecoupon_get_fail_title)
            }
        }
        // Empty title or message parts are left off. The dialog cannot be cancelled, so it closes
        // through its OK button and CouponDialogDismissListener. No dialog appears while detached.
        context?.let {
            val builder = AlertDialog.Builder(it)
            if (title.isNotEmpty()) {
                builder.setTitle(title)
            }
            if (message.isNotEmpty()) {
                builder.setMessage(message)
            }
            builder.setPositiveButton(StringResources.ok, CouponDialogDismissListener(this))
            builder.setCancelable(false)
            builder.show()
        }
    }

    override fun onRefresh() {
        // onRefresh and showCouponList only make the error layout and the empty view visible.
        errorLayout.visibility = View.VISIBLE
    }

    override fun showCouponList() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showCategoryEmpty() {
        // The flag is set even when no category row is found. Only the first CouponListItemTypeOne
        // row is removed, so a repeated call finds nothing and removes nothing.
        isGiftRemoved = true
        val categoryItem = dataList.withIndex().find {
            it.value is CouponListItemTypeOne
        }
        val index = categoryItem?.index ?: -1
        if (index != -1) {
            dataList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    override fun hideCategory() {
        // Puts the bottom button into its loading state: a spinning icon, no text and no clicks
        // until showEmptyView or onCouponRedeemed ends it.
        bottomButtonLoadingAnimator.start()
        bottomButton.text = ""
        bottomButton.isClickable = false
        bottomButtonLoadingIcon.visibility = View.VISIBLE
    }

    override fun setCollectEnabled(isCollectEnabled: Boolean) {
        // The route source depends on both the entry point and the flag. For example, coming from
        // "arg_from_shopping_cart_ecoupon" with collecting enabled gives
        // "arg_from_shopping_cart_gift_coupon_point_exchange", and any other source with
        // collecting disabled gives "arg_from_direct_gift_coupon_list".
        val from = when (fromSource) {
            "arg_from_shopping_cart_ecoupon" -> if (isCollectEnabled) {
                "arg_from_shopping_cart_gift_coupon_point_exchange"
            } else {
                "arg_from_shopping_cart_gift_coupon"
            }

            else ->
                if (isCollectEnabled) "arg_from_point_exchange_gift_coupon" else "arg_from_direct_gift_coupon_list"
        }
        // Opens the coupon detail route for this coupon with 0 as the slave id, and finishes the
        // hosting activity once that route is entered.
        RouteFactory.couponDetailRoute(couponId, from, 0L).navigate(context, object : RouteListenerAdapter() {
            override fun onEntered(route: RouteMeta) {
                requireActivity().finish()
            }
        })
    }

    override fun showCategory(category: Category) {
        // Clears isGiftRemoved, stores the category as a tree node and rewrites only the category
        // slot.
        isGiftRemoved = false
        this.category =
            CategoryTreeViewModel.CategoryNodeMapper.toCategoryNode(category)
        dataList[SectionType.CATEGORY.position] = CouponListItemTypeOne(
            this.category!!
        )
        adapter.notifyItemChanged(SectionType.CATEGORY.position)
    }

}
