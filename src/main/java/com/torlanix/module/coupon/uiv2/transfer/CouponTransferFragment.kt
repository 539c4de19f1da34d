package com.torlanix.module.coupon.uiv2.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import coupon.transfer.CountryListObserver
import coupon.transfer.CouponTransferRepo
import coupon.transfer.CouponTransferViewModel
import coupon.transfer.LiveDataFunctionAdapter
import coupon.transfer.PhoneSubmitAction
import coupon.transfer.TicketSetupObserver
import coupon.transfer.TransferStateObserver
import coupon.transfer.VisibilityToggleObserver
import coupon.util.CouponStrings
import db.CouponTicket

/**
 * The coupon transfer sheet (give a coupon to someone), opened from the coupon detail page
 * (ShowTransferFragmentFunction): the coupon's ticket, the phone input with its country code and
 * the give button. Giving checks the number (CouponTransferViewModel.submit: empty, bad format or
 * a double confirm), the confirm dialog's OK gives the coupon (ConfirmTransferCoroutine).
 * [dismissListener] runs when the sheet closes (FinishHostAction after a transfer).
 */
class CouponTransferFragment : BottomSheetDialogFragment() {

    val viewModel: CouponTransferViewModel by viewModels { viewModelFactory { initializer {
        CouponTransferViewModel(CouponTransferRepo(requireContext().applicationContext))
    } } }

    lateinit var phoneInputView: PhoneInputView

    var dismissListener: (() -> Unit)? = null

    /** Handed over by [newInstance]; the view model keeps it across re-creation. */
    private var ticket: CouponTicket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        viewModel.couponId = args.getLong(ARG_COUPON_ID)
        viewModel.sourceId = args.getLong(ARG_SOURCE_ID)
        ticket?.let { viewModel._ticket.value = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        val ticketView = CouponTicketView(context)
        phoneInputView = PhoneInputView(context)
        val giveButton = Button(context).apply {
            text = getString(CouponStrings.coupon_list_item_transfer)
            setOnClickListener { PhoneSubmitAction(this@CouponTransferFragment).invoke() }
        }
        val progressBar = ProgressBar(context).apply { visibility = View.GONE }
        val wrap = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.addView(ticketView, wrap)
        root.addView(phoneInputView, LinearLayout.LayoutParams(wrap))
        root.addView(giveButton, LinearLayout.LayoutParams(wrap))
        root.addView(progressBar, LinearLayout.LayoutParams(wrap))

        viewModel.ticketState.observe(viewLifecycleOwner, LiveDataFunctionAdapter(TicketSetupObserver(ticketView), 0))
        viewModel.countryListState.observe(viewLifecycleOwner, LiveDataFunctionAdapter(CountryListObserver(this), 0))
        viewModel.loadingState.observe(viewLifecycleOwner, LiveDataFunctionAdapter(VisibilityToggleObserver(progressBar), 0))
        // The check and transfer results: input alarms, the confirm dialog, errors, and the toast that closes the sheet.
        viewModel.uiEventStream.observe(viewLifecycleOwner, LiveDataFunctionAdapter(TransferStateObserver(this), 0))
        viewModel.inputText.observe(viewLifecycleOwner) { phoneInputView.setInput(it) }
        if (viewModel.countryListState.value.isNullOrEmpty()) viewModel.refresh()
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    companion object {
        private const val ARG_COUPON_ID = "com.torlanix.module.coupon.transfer.couponId"
        private const val ARG_SOURCE_ID = "com.torlanix.module.coupon.transfer.sourceId"

        /** The detail page's request code for this sheet (nothing reads a result from it). */
        @JvmField
        val requestCode: Int = 1701

        fun newInstance(ticket: CouponTicket, couponId: Long, sourceId: Long): CouponTransferFragment {
            return CouponTransferFragment().apply {
                this.ticket = ticket
                arguments = Bundle().apply {
                    putLong(ARG_COUPON_ID, couponId)
                    putLong(ARG_SOURCE_ID, sourceId)
                }
            }
        }
    }
}
