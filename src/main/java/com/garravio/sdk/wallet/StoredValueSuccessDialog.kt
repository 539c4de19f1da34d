/*
 * Confirmation dialog that shows a channel label, masked card details for online payments, and the
 * amount, balance and time texts the caller assigned. The caller sets the public properties before
 * the view is created, because onCreateView reads them once and builds every label from them. The
 * source settings from the activity-scoped WalletViewModel recolour the icon and button whenever
 * they change. Pressing the positive button runs the optional callback and then dismisses the
 * dialog.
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
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.data.paytype.Channel
import app.wallet.ui.BackPressLambda
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.Marker2
import app.wallet.ui.StringResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds

class StoredValueSuccessDialog : DialogFragment() {

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * sourceState updates made elsewhere reach this dialog.
     */
    private val viewModel: WalletViewModel by activityViewModels()
    /**
     * Each lazy view below looks itself up in root, so root must be inflated before any of them is
     * first read.
     */
    lateinit var root: View

    private val positiveButton: TextView by lazy { root.findViewById(ViewIds.dialog_positive_btn) }
    private val iconView: ImageView by lazy { root.findViewById(ViewIds.stored_success_image) }
    private val typeView: TextView by lazy { root.findViewById(ViewIds.stored_success_type) }
    private val amountView: TextView by lazy { root.findViewById(ViewIds.stored_success_amount) }
    private val balanceView: TextView by lazy { root.findViewById(ViewIds.stored_success_balance) }
    private val timeView: TextView by lazy { root.findViewById(ViewIds.stored_success_time_text) }

    /**
     * These are plain properties, not fragment arguments, so they must be assigned before the
     * dialog's view is created.
     */
    var payType: Channel? = null
    var paymentMethod: Marker2? = null
    var timeText: String? = null
    var callback: BackPressLambda? = null
    /**
     * A dash is displayed when the caller never supplies an amount or a balance.
     */
    var balanceText: String = "-"
    var amountText: String = "-"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // The dialog cannot be cancelled, so only the positive button closes it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_stored_value_success, container, false)

        iconView.loadImageIntoView(
            requireContext(),
            DrawableResources.check,
            DrawableResources.icon_common_select
        )
        // The black tint set here holds until sourceState delivers non-null settings, which
        // replace it.
        iconView.colorFilter = PorterDuffColorFilter(
            requireContext().getColor(ColorResources.black_800),
            PorterDuff.Mode.SRC_IN
        )

        // Tint the positive button and the icon with the source's colours
        viewModel.sourceState.observe(viewLifecycleOwner) { settings ->
            settings?.let {
                // Color.parseColor throws IllegalArgumentException if the colour string cannot be
                // parsed.
                val color = Color.parseColor(it.color.primaryColor)

                DrawableCompat.setTint(positiveButton.background, color)
                iconView.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
            }
        }

        // Any channel other than Instore or Online, including null, gives null, and the type view
        // is then cleared.
        val typeText: MutableList<String>? = when {
            payType == Channel.Instore -> mutableListOf(getString(StringResources.stored_value_instore))
            payType == Channel.Online -> mutableListOf(getString(StringResources.stored_value_online))
            else -> null
        }
        val onlineInfo = if (payType == Channel.Online) {
            (paymentMethod as? CreditCardTransactionData)?.let {
                it.lastFour.padStart(8, '*').chunked(4)
                    .toMutableList()
                    .apply {
                        add(0, it.issuer)
                    }.joinToString(
                        " "
                    )
            }
        } else null
        // Only online payments backed by a CreditCardTransactionData gain this second line, which
        // sits beneath the channel label.
        if (onlineInfo != null) typeText?.add(onlineInfo)

        typeView.text = typeText?.joinToString("\n")
        amountView.text = amountText
        balanceView.text = balanceText

        // When timeText is null, the time view keeps whatever text the layout gives it.
        timeText?.let {
            timeView.text = it
        }
        positiveButton.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still attached.
            callback?.invoke()
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog's window exists by then; a 1080 px
        // wide screen gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
