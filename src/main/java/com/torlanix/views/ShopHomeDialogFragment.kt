package com.torlanix.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.ViewIds
import brivanor.barcode.ActionClickListener
import brivanor.barcode.FragmentClickListener

/**
 * The shop home's coupon / present dialog (EcouponDialogObserver): a big title, title, subtitle,
 * an optional image and the positive button's text from its arguments; the positive button runs
 * [listener]'s onPositiveClick, the negative one its onNegativeClick, both then close the dialog.
 * [shopHomeDialogDismissListener] hears when the dialog is shown and when it goes away.
 */
class ShopHomeDialogFragment : DialogFragment() {

    /** The dialog's two buttons. */
    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /** The dialog was shown (onPresented) and closed (onDismissed). */
    interface DismissListener {
        fun onDismissed()
        fun onPresented()
    }

    var listener: Listener? = null
    var shopHomeDialogDismissListener: DismissListener? = null
    private var presented = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shop_home_coupon_dialog_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(ViewIds.shop_home_dialog_big_title).text = args.getString(BIG_TITLE)
        view.findViewById<TextView>(ViewIds.shop_home_dialog_title).text = args.getCharSequence(TITLE)
        view.findViewById<TextView>(ViewIds.shop_home_dialog_sub_title).text = args.getString(SUB_TITLE)
        val positive = view.findViewById<TextView>(ViewIds.shop_home_dialog_positive_btn)
        args.getString(POSITIVE_TEXT)?.let { positive.text = it }
        val image = view.findViewById<ImageView>(ViewIds.shop_home_dialog_img)
        if (args.containsKey(IMAGE)) {
            image.setImageResource(args.getInt(IMAGE))
        } else {
            image.visibility = View.GONE
        }
        positive.setOnClickListener(FragmentClickListener(this, 4))
        view.findViewById<View>(ViewIds.shop_home_dialog_negative_btn).setOnClickListener(ActionClickListener(this, 3))
    }

    override fun onStart() {
        super.onStart()
        if (!presented) {
            presented = true
            shopHomeDialogDismissListener?.onPresented()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shopHomeDialogDismissListener?.onDismissed()
    }

    private companion object {
        const val BIG_TITLE = "ShopHomeDialogFragment.BigTittle"
        const val TITLE = "ShopHomeDialogFragment.Tittle"
        const val SUB_TITLE = "ShopHomeDialogFragment.SubTittle"
        const val POSITIVE_TEXT = "ShopHomeDialogFragment.PositiveText"
        const val IMAGE = "ShopHomeDialogFragment.IMAGE"
    }
}
