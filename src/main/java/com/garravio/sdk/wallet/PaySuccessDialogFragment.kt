/*
 * Shows a payment success dialog with no frame that the user cannot cancel. Call applyPayment
 * before the view is built, because onCreateView reads the stored payment fields only once to fill
 * in the pay type, amounts and time. While the view exists, it observes the activity-scoped
 * WalletViewModel's sourceState and recolours the icon and button with that source's colours. The
 * only visible button closes the dialog through NavigationClickListener. onStart sizes the window
 * to part of the screen width.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import category.viewholder.NavigationClickListener
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlin.jvm.internal.Lambda
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletState

@StabilityInferred(parameters = 0)
class PaySuccessDialogFragment() : DialogFragment() {
  private val viewModel: WalletViewModel by activityViewModels()
  /**
   * Assigned in onCreateView. Every lazy view lookup below reads root, so touching one of them
   * earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var root: View
  private val positiveButton by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }
  private val negativeButton by lazy { root.findViewById<TextView>(ViewIds.dialog_negative_btn) }
  private val iconView by lazy { root.findViewById<ImageView>(ViewIds.pay_success_image) }
  private val typeView by lazy { root.findViewById<TextView>(ViewIds.pay_success_type) }
  private val amountView by lazy { root.findViewById<TextView>(ViewIds.pay_success_amount) }
  private val totalAmountView by lazy { root.findViewById<TextView>(ViewIds.pay_success_total_amount) }
  private val timeView by lazy { root.findViewById<TextView>(ViewIds.pay_success_time_text) }
  private var payType : PayType = PayType.CreditCard
  private var payTypeData : WalletState? = null
  private var amountText = "-"
  private var totalAmountText = "-"
  private var timeText: String? = null
  private var placeholderLambda: Lambda<*>? = null
  /** Runs when the dialog is closed with its button (the confirm-to-pay page: back to the wallet, on to the shop). */
  var callback: (() -> Unit)? = null

  /**
   * pendingAmount feeds amountView and amount feeds totalAmountView. Calls made after onCreateView
   * do not update the views already shown.
   */
  fun applyPayment(payment: PaymentResult.SuccessResult) {
    this.payType = payment.payType
    this.payTypeData = payment.payTypeData
    this.amountText = payment.pendingAmount
    this.totalAmountText = payment.amount
    this.timeText = payment.finishTime
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
    // Back presses and taps outside do not close the dialog, so the positive button is the only
    // way out.
    isCancelable = false
  }


  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    root = inflater.inflate(LayoutResources.dialog_pay_success, container, false)
    loadImageIntoView(
      iconView, requireContext(),
      DrawableResources.check, DrawableResources.icon_common_select
    )
    // This black tint stays until sourceState delivers a non-null value, which then replaces it
    // with the source's primary colour.
    iconView.setColorFilter(
      PorterDuffColorFilter(
        requireContext().getColor(ColorResources.black_800),
        PorterDuff.Mode.SRC_IN
      )
    )
    viewModel.sourceState.observe(viewLifecycleOwner) { details->
      if (details != null) {
        // Color.parseColor throws IllegalArgumentException if primaryColor or minorColor is not a
        // colour string it can parse.
        val background = Color.parseColor(details.color.primaryColor)
        DrawableCompat.setTint(positiveButton.background, background)
        iconView.setColorFilter(PorterDuffColorFilter(background, PorterDuff.Mode.SRC_IN))
        positiveButton.setTextColor(Color.parseColor( details.color.minorColor ))
      }
    }

   val typeSb = mutableListOf(
      when (payType) {
        PayType.CreditCard -> getString(StringResources.credit_card)
        PayType.StoredValue -> getString(StringResources.stored_value_amount)
      },
    ).apply {
     // Example: bank "X" with cardNumber "1234" becomes "****1234", then the chunks "****" and
     // "1234", and finally "X **** 1234" on a second line under the type label. If payTypeData is
     // not CreditCardPayTypeData, only the label is shown.
     val addStr = if( payType == PayType.CreditCard ) {
       (payTypeData as? CreditCardPayTypeData)?.let { creditCardData ->
         // masked card number split into groups, prefixed by the card title
         creditCardData.cardNumber.padStart(8, '*').chunked(4).toMutableList().apply {
           add(0, creditCardData.bank)
          }.joinToString(" ")
       }
     } else {
       null
     }

     addStr?.let { add(it) }
    }

    typeView.text = typeSb.joinToString("\n")

    amountView.text = amountText
    totalAmountView.text = totalAmountText
    // When timeText is null, the time view keeps whatever text the layout gave it.
    timeText?.let { timeView.text = it }


    positiveButton.setOnClickListener(
      NavigationClickListener(this, 2)
    )

    // Only the positive button is offered.
    negativeButton.visibility = View.GONE


    return root
  }

  override fun onStart() {
    super.onStart()
    val metrics = resources.displayMetrics
    // Makes the dialog 80% of the screen width, so 1080 px gives 864 px, with height following the
    // content.
    val screenWidth = (metrics.widthPixels * 0.8).toInt()
    dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
  }
}
