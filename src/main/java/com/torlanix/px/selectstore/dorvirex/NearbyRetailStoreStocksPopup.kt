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
import app.resources.R
import app.util.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The product page's "nearby stores with stock" sheet: shows the product its caller passes
 * (sale page id, title, picture) above the store area ([binding]: progress, list, empty group),
 * which the store-stock observers of app.dorvirex.ui fill. A chosen store is handed to
 * [onStoreSelected] once the sheet has closed ([storeSelectedCallback]).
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

    /** Gets the chosen store's id. */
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
