package com.torlanix.module.shoppingcart.ui.daldenex.ralrenia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.R
import com.torlanix.views.ProgressBarView
import coupon.selector.ClearIconTextWatcher
import coupon.selector.ClearInputClickListener
import coupon.selector.ClearInputOnResultHandler
import coupon.selector.ConfirmDialogHandler
import coupon.selector.CouponRepository
import coupon.selector.DispatchRequestAction
import coupon.selector.HideKeyboardAndToastHandler
import coupon.selector.HttpErrorLogger
import coupon.selector.NavigateBackHandler
import coupon.selector.ProgressVisibilityHandler
import coupon.selector.RalreNiaHandler
import coupon.selector.RalreNiaViewModel
import coupon.selector.RalreNiaViewModelFactory
import coupon.selector.ShowDialogResultHandler
import coupon.selector.ToastMessageHandler

/**
 * The cart's coupon and promo-code picker: the member's e-coupons,
 * shipping coupons and gift coupons as the cart judges them (coupon.selector.CouponRepository's list,
 * each with its expiry countdown and why it can't be used), the promo code the cart holds with its
 * cancel, a box to key in a coupon or promo code, and a button that sends the picks to the cart.
 * Its view model and handlers are coupon.selector's; the rows are app.ralrenia's holders.
 */
class RalreNiaFragment : Fragment() {

    /** The context the picker was attached with (its coupon routes navigate from it). */
    lateinit var _context: Context

    lateinit var viewModel: RalreNiaViewModel

    private val countdownObserver = CountdownObserver()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = CouponRepository(requireContext().applicationContext)
        viewModel = ViewModelProvider(this, RalreNiaViewModelFactory(repository))[RalreNiaViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shoppingcart_coupon_selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyInEditText = view.findViewById<EditText>(R.id.coupon_selector_keyin_edit)
        val clearIcon = view.findViewById<View>(R.id.coupon_selector_keyin_clear)
        val emptyText = view.findViewById<View>(R.id.empty_text)
        val progressBar = view.findViewById<ProgressBarView>(R.id.progress_bar)
        keyInEditText.addTextChangedListener(ClearIconTextWatcher(clearIcon))
        clearIcon.setOnClickListener(ClearInputClickListener(this, keyInEditText))
        // The typed code goes to viewModel.dispatchCode as typed, as
        // app.brivanor.cardmanager.ClickDispatcher's kind 1 does.
        view.findViewById<View>(R.id.coupon_selector_keyin_send).setOnClickListener {
            viewModel.dispatchCode(keyInEditText.text.toString())
        }
        val sendPicks = DispatchRequestAction(viewModel)
        view.findViewById<View>(R.id.coupon_selector_use_button).setOnClickListener { sendPicks() }

        val adapter = RalreNiaAdapter(RalreNiaHandler(this), countdownObserver)
        view.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }

        val owner = viewLifecycleOwner
        viewModel.items.observe(owner) { items ->
            val rows = items.orEmpty()
            viewModel.repository.shownItems = rows
            adapter.submit(rows)
            emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        val showProgress = ProgressVisibilityHandler(progressBar)
        viewModel.loadingStatus.observe(owner) { showProgress(it) }
        val toast = HideKeyboardAndToastHandler(this, view)
        viewModel.successMessage.observe(owner) { toast(it) }
        val messageDialog = ToastMessageHandler(view)
        viewModel.failureMessage.observe(owner) { messageDialog(it) }
        val reloadDialog = ShowDialogResultHandler(this, view)
        viewModel.dialogEvent.observe(owner) { reloadDialog(it) }
        val confirmDialog = ConfirmDialogHandler(this)
        viewModel.mutableDialogWithCallbackEvent.observe(owner) { confirmDialog(it) }
        val navigateBack = NavigateBackHandler(this)
        viewModel.closeEvent.observe(owner) { navigateBack(it) }
        // A result (a code dispatched or calculated) empties the box and reloads the list.
        val clearInput = ClearInputOnResultHandler(this, keyInEditText)
        viewModel.resultEvent.observe(owner) {
            clearInput(it)
            viewModel.fetchRalreNiaData()
        }
        val logError = HttpErrorLogger(this, view)
        viewModel.toastEvent.observe(owner) { logError(it) }

        if (viewModel.items.value == null) {
            viewModel.fetchRalreNiaData()
        }
    }
}
