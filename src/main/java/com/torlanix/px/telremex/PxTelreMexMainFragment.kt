package com.torlanix.px.telremex

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.category.SubCategoryWrapper
import app.cookie.RetailStorePrefs
import app.resources.R
import app.salepage.ServiceType
import app.salepage.ui.SalePageOrder
import app.settings.AppConfig
import app.telmetix.getCurrentType
import app.telremex.callbacks.CategoryChangedHandler
import app.telremex.callbacks.CategorySelectedHandler
import app.telremex.callbacks.LambdaObserverAdapter
import app.link.ShareTextBuilder
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemType
import app.telremex.callbacks.PxSalePageFragmentStateAdapter
import app.telremex.callbacks.PxSalePageShareDialogCallback
import app.telremex.callbacks.PxSalePageViewModelFactory
import app.telremex.callbacks.SaveSelectedCategory
import app.telremex.callbacks.ShowToast
import app.telremex.callbacks.selectSubCategory
import app.telremex.callbacks.setupSalePageDataFactory
import app.telremex.paging.PxTelreMexRepository
import app.ui.binding.SalepageListMainPxBinding
import app.ui.listener.VerifyFieldClickListener
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.PxTelreMexMainFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import productbrand.category.PxCategoryWrapper

/**
 * The PX shop's category list (route PxTelreMexMainFragmentArgs: the category to open, tag ids):
 * one page per service the shop offers (the action bar's service drop-down, TabsDataBinder; each
 * page a PxTelreMexFragment with that service's products), the service's categories as tabs and the
 * chosen category's sub-categories ("all" first) under them, and the grid/list switch
 * (VerifyFieldClickListener kind 3). Categories come from PxTelreMexMainViewModel.fetchCategoryList,
 * the pages' products from its paged sources (setupSalePageDataFactory); the chosen category is kept
 * in [getSavedState] across recreation.
 */
class PxTelreMexMainFragment : ActionBarFragment() {

    lateinit var binding: SalepageListMainPxBinding

    private lateinit var viewModel: PxTelreMexMainViewModel

    /** What survives recreation: the chosen category under SELECTED_CATEGORY. */
    private var savedState = Bundle()

    /** The service whose page is shown (the drop-down's choice; the pages' initial one). */
    var selectedServiceType: ServiceType = getCurrentType()

    /** Set to let the next service-type change pass without [onServiceTypeChanged]. */
    var skipServiceTypeChange = false

    /** The category the pages last loaded, so one choice reloads them once. */
    private var loadedCategoryId: Int? = null

    private var bindingTabs = false

    fun getViewModel(): PxTelreMexMainViewModel = viewModel

    /** The spinner shown while the share item makes the category's link (PxSalePageShareDialogCallback). */
    val progressBarDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
    }

    fun getSavedState(): Bundle = savedState

    /** The category the list is opened on: the last one chosen, else the route's. */
    fun getCategoryListParams(): Int =
        savedState.getInt(SELECTED_CATEGORY, PxTelreMexMainFragmentArgs.fromBundle(requireArguments()).categoryId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getBundle(SAVED_STATE)?.let { savedState = it }
        viewModel = ViewModelProvider(
            this,
            PxSalePageViewModelFactory(PxTelreMexRepository(AppConfig.getShopId(), requireContext().applicationContext)),
        )[PxTelreMexMainViewModel::class.java]
        setHasOptionsMenu(true)
    }

    /** The action bar's share item shares the chosen sub-category (PxSalePageShareDialogCallback). */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val provider = MenuItemFactory.createMenuItem(requireActivity(), menu, MenuItemType.Share).actionProvider
        (provider as ShareActionProvider).onShareClickListener = PxSalePageShareDialogCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SalepageListMainPxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categoryTabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding.subCategoryTabs.tabMode = TabLayout.MODE_SCROLLABLE
        // pages are switched by the drop-down only
        binding.pager.isUserInputEnabled = false
        val pagerAdapter = PxSalePageFragmentStateAdapter(this)
        binding.pager.adapter = pagerAdapter

        viewModel.servicePageList.observe(
            viewLifecycleOwner,
            Observer(TabsDataBinder(this, binding.pager, binding.serviceTabs, pagerAdapter, view)),
        )
        viewModel.categoryList.observe(viewLifecycleOwner) { bindCategoryTabs(it) }
        viewModel.subCategoryList.observe(viewLifecycleOwner) { bindSubCategoryTabs(it) }
        viewModel.layoutMode.observe(viewLifecycleOwner) { mode ->
            binding.switchMode.setText(
                if (mode == PxTelreMexMainViewModel.LayoutMode.Linear) R.string.icon_common_grid else R.string.icon_listview,
            )
        }
        binding.switchMode.setOnClickListener(VerifyFieldClickListener(this, 3))
        // no category matched: the list falls back to the default one, which is kept
        viewModel.toastEvent.value.observe(viewLifecycleOwner, LambdaObserverAdapter(SaveSelectedCategory(this)))
        viewModel.loadingEvent.value.observe(viewLifecycleOwner) { event ->
            (event as? ShowToast)?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show() }
        }

        setupPages()
        viewModel.fetchCategoryList(getCategoryListParams(), selectedServiceType, false, true)
        viewModel.fetchShoppingCartProductQty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(SAVED_STATE, savedState)
    }

    /** A sub-category (or the "all" entry of a category) was chosen: every service page reloads with it. */
    fun onSubCategorySelected(id: Int) {
        if (loadedCategoryId == id) {
            return
        }
        loadedCategoryId = id
        viewModel.viewModelScope.launch {
            viewModel.selectSubCategory(id, viewModel.subCategoryList.value, true)
        }
    }

    /**
     * The service type was changed elsewhere (another screen's drop-down, which may also change the
     * store): every page reloads at the store now chosen, and the cart quantities are read again.
     */
    fun onServiceTypeChanged() {
        selectedServiceType = getCurrentType()
        val locationId = RetailStorePrefs.getInstance(requireContext()).locationId2
        viewModel.pageStateMap.values.forEach { source ->
            source.salePageParams = source.salePageParams.copy(locationId = locationId)
            source.dataSource?.invalidate()
        }
        viewModel.fetchShoppingCartProductQty()
    }

    private fun setupPages() {
        loadedCategoryId = getCategoryListParams()
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            viewModel.setupSalePageDataFactory(
                themeCollectionId = getCategoryListParams(),
                lifecycleScope = lifecycleScope,
                salePageOrderKey = SalePageOrder.DEFAULT,
            )
        }
    }

    private fun bindCategoryTabs(categories: List<PxCategoryWrapper>) {
        bindTabs(binding.categoryTabs, categories.map { it.categoryId to it.name }, categories.indexOfFirst { it.isSelected }) {
            CategorySelectedHandler(this).invoke(it)
        }
    }

    private fun bindSubCategoryTabs(subCategories: List<SubCategoryWrapper>) {
        binding.subCategoryTabs.visibility = if (subCategories.isEmpty()) View.GONE else View.VISIBLE
        val selected = subCategories.indexOfFirst { it.isSelected }
        bindTabs(binding.subCategoryTabs, subCategories.map { it.categoryId to it.displayName }, selected) {
            CategoryChangedHandler(this).invoke(it)
        }
        // a category chosen (its "all" entry selected) or a fallback: the pages follow the selection
        subCategories.getOrNull(selected)?.let { onSubCategorySelected(it.categoryId) }
    }

    /** Rebuilds [tabs] from (id, title) pairs with [selected] chosen; a tap the user makes calls [onChosen] with the id. */
    private fun bindTabs(tabs: TabLayout, items: List<Pair<Int, String>>, selected: Int, onChosen: (Int) -> Unit) {
        bindingTabs = true
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        items.forEachIndexed { index, (id, title) ->
            tabs.addTab(tabs.newTab().setText(title).setTag(id), index == selected)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!bindingTabs) {
                    (tab.tag as? Int)?.let(onChosen)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        bindingTabs = false
    }

    /** Hands the share link the view model posts (toastMessages) to [ToastHandler]. */
    class ToastObserver(private val handler: ToastHandler) : Observer<String> {
        override fun onChanged(value: String) = handler(value)
    }

    /** The share link is made: the spinner goes and the share sheet opens with the sub-category's name and link. */
    class ToastHandler(private val fragment: PxTelreMexMainFragment) : (String) -> Unit {
        override fun invoke(link: String) {
            fragment.progressBarDialog.dismiss()
            ShareTextBuilder().apply {
                title = fragment.getViewModel().getSelectedSubCategory()?.categoryName
                url = link
            }.shareToApps(fragment.requireContext())
        }
    }

    companion object {
        private const val SELECTED_CATEGORY = "com.torlanix.px.telremex.SelectedCategory"
        private const val SAVED_STATE = "com.torlanix.px.telremex.PxTelreMexMainFragment.saved"
    }
}
