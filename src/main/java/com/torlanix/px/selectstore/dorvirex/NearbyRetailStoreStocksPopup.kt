package com.torlanix.px.selectstore.dorvirex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cookie.RetailStorePrefs
import app.dorvirex.ui.BusyStateObserver
import app.dorvirex.ui.ErrorObserver
import app.dorvirex.ui.FetchNearbyStoreStocksCoroutine
import app.dorvirex.ui.LoadingVisibilityObserver
import app.dorvirex.ui.StockListObserver
import app.dorvirex.ui.StoreSelectionHandler
import app.dorvirex.ui.StoreStockViewModel
import app.dorvirex.ui.SwitchStoreFinished
import app.resources.R
import app.util.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The product page's "nearby stores with stock" sheet: shows the product its caller passes
 * (sale page id, title, picture) above the store area ([binding]: progress, list, empty group),
 * which the store-stock observers of app.dorvirex.ui fill from [viewModel] (the stores with their
 * stock: StockListObserver). Once a chosen store
 * has been switched to, the sale page is handed to [onStoreSelected] when the sheet has closed
 * ([storeSelectedCallback]).
 */
class NearbyRetailStoreStocksPopup : BottomSheetDialogFragment() {

    /** The sheet's views, as the store-stock observers read them. */
    class Binding(val root: View) {
        val productImage: ImageView = root.requireViewById(R.id.product_image)
        val productTitle: TextView = root.requireViewById(R.id.product_title)
        val closeIcon: TextView = root.requireViewById(R.id.close_icon)
        val tag: TextView = root.requireViewById(R.id.tag)
        val progress: ProgressBar = root.requireViewById(R.id.progress)
        val container: ViewGroup = root.requireViewById(R.id.container)
        val list: RecyclerView = root.requireViewById(R.id.list)
        val group: ViewGroup = root.requireViewById(R.id.group)
        val image: ImageView = root.requireViewById(R.id.image)
        val subtitle: TextView = root.requireViewById(R.id.subtitle)
    }

    lateinit var binding: Binding

    /** The sheet's states: the nearby stocks fetched on opening, the store switch. */
    val viewModel: StoreStockViewModel by viewModels()

    /** The member's retail store: the current one, and where a switch is saved. */
    val retailStorePrefs: RetailStorePrefs by lazy { RetailStorePrefs.getInstance(requireContext()) }

    /** Gets the sale page the store switch was made for (SwitchStoreFinished.salePageId). */
    var onStoreSelected: ((Int) -> Unit)? = null

    /** Set just before the sheet is dismissed after a store switch; runs when it has closed. */
    var storeSelectedCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.nearby_retail_store_stocks_bottom_sheet_dialog, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        binding.productTitle.text = args.getString(ARG_TITLE)
        args.getString(ARG_PIC_URL)?.takeIf { it.isNotEmpty() }?.let { url ->
            // The product's picture URL is protocol-relative ("//host/path").
            ImageLoader.getInstance(view.context).displayImage(binding.productImage, if (url.startsWith("//")) "https:$url" else url)
        }
        binding.closeIcon.setOnClickListener { dismiss() }
        val loading = LoadingVisibilityObserver(this)
        val empty = BusyStateObserver(this)
        val error = ErrorObserver(this)
        val switched = StoreSelectionHandler(this)
        viewModel.loadingState.observe(viewLifecycleOwner) { loading(it) }
        viewModel.emptyListState.observe(viewLifecycleOwner) { empty(it) }
        viewModel.refreshState.observe(viewLifecycleOwner) { error(it) }
        viewModel.storeListState.observe(viewLifecycleOwner) { StockListObserver(this)(it) }
        // SwitchStoreCoroutine posts the finished switch as the delivery state.
        viewModel.deliveryState.observe(viewLifecycleOwner) { if (it is SwitchStoreFinished) switched(it) }
        if (savedInstanceState == null) {
            val salePageId = args.getInt(ARG_SALE_PAGE_ID)
            val storeId = retailStorePrefs.locationId
            viewModel.viewModelScope.launch {
                FetchNearbyStoreStocksCoroutine(true, viewModel, salePageId, storeId).run(this)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        storeSelectedCallback?.invoke()
        storeSelectedCallback = null
    }

    companion object {
        private const val ARG_SALE_PAGE_ID = "arg_sale_page_id"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_PIC_URL = "arg_pic_url"

        fun newInstance(salePageId: Int, title: String?, picUrl: String?) = NearbyRetailStoreStocksPopup().apply {
            arguments = Bundle().apply {
                putInt(ARG_SALE_PAGE_ID, salePageId)
                putString(ARG_TITLE, title)
                putString(ARG_PIC_URL, picUrl)
            }
        }
    }
}
