/*
 * Shows a fixed-width dialog that cannot be cancelled, holding an employee's name and code, the
 * app logo, a title and a QR code of the referral code. instance packs the three strings into the
 * fragment's arguments. onCreateView builds the binding by hand from the inflated layout, onStart
 * sizes and styles the window, and onViewCreated fills the views from the arguments and AppConfig.
 * The QR image is requested from BarCodeRenderer, with a ReferralQrCodeCallback tied to this
 * fragment as receiver.
 */
package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.brilavia.BarCodeRenderer
import app.settings.AppConfig
import container.AppContainer
import app.ui.binding.EmployeeReferralCodePopupBinding
import referee.ReferralQrCodeCallback
import app.resource.DrawableIds
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.theme.ColorThemeManager
import app.base2.StringUtils

class EmployeeReferralCodePopup : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: EmployeeReferralCodePopupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val resources = inflater.inflate(LayoutIds.employee_referral_code_popup, container, false)
        // Each lookup throws with the resource name if that child is missing from the layout.
        val close_btn: TextView = ViewBindings.findChildViewById(resources, ViewIds.close_btn) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.close_btn),)
        val employee_code: TextView = ViewBindings.findChildViewById(resources, ViewIds.employee_code) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.employee_code),)
        val name: TextView = ViewBindings.findChildViewById(resources, ViewIds.name) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.name),)
        val qr_code: ImageView = ViewBindings.findChildViewById(resources, ViewIds.qr_code) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.qr_code),)
        val shop_logo: ImageView = ViewBindings.findChildViewById(resources, ViewIds.shop_logo) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.shop_logo),)
        val title: TextView = ViewBindings.findChildViewById(resources, ViewIds.title) ?: throw NullPointerException("Missing required view with ID: " + resources.getResources().getResourceName(ViewIds.title),)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = EmployeeReferralCodePopupBinding(resources as ConstraintLayout, close_btn, employee_code, name, qr_code, shop_logo, title)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Eighty percent of the screen width, e.g. 1080 px gives 864 px; the height then wraps
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()

        // Done in onStart because the dialog's window exists by then; the safe calls skip sizing
        // when there is no dialog.
        dialog?.window?.apply {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(DrawableIds.bg_employee_referral_code_popup)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss, so the close button is the only way
        // out.
        isCancelable = false

        // Uses the referrer code as the title, or a fixed string when that code is null or empty.
        val title = AppConfig.getReferrerCode().let {
            if (StringUtils.isNullOrEmpty(it)) {
                binding.root.context.getString(StringResources.brivanor_item_employee_referral_code)
            } else {
                it
            }
        }

        binding.title.text = title

        // Missing arguments and a missing key both give an empty name.
        binding.name.text = arguments?.getString("arg_employee_name", "") ?: ""

        // The employee code is formatted into a string resource rather than shown raw.
        binding.employeeCode.text = requireContext().getString(
            StringResources.employee_referral_code_popup_employee_code,
            arguments?.getString("arg_employee_code", "") ?: ""
        )

        ColorThemeManager.getInstance().applyPrimaryButtonStyle(binding.closeBtn)

        binding.shopLogo.setImageDrawable(AppContainer.getInstance().logoProvider.getLogo())

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // The QR code is rendered only when the context is a FragmentActivity; otherwise the image
        // view keeps whatever the layout gave it.
        context?.let {
            if (it is FragmentActivity) {
                BarCodeRenderer().apply {
                    // The same value is passed for width and height, giving a square image.
                    val qrSize = BarCodeRenderer.calculateQrSize(it)
                    render(
                        ReferralQrCodeCallback(this@EmployeeReferralCodePopup),
                        qrSize,
                        qrSize,
                        arguments?.getString(
                            "arg_employee_referral_code",
                            ""
                        ) ?: "",
                        "QR_CODE",
                        99
                    )
                }
            }
        }
    }

    companion object {
        /** The popup for an employee's [name], [code] and [referralCode] (the QR code's content). */
        @JvmStatic
        fun instance(name: String, code: String, referralCode: String) = EmployeeReferralCodePopup().apply {
            // These keys must match the ones read in onViewCreated, or the views show empty
            // strings.
            arguments = Bundle().apply {
                putString("arg_employee_name", name)
                putString("arg_employee_code", code)
                putString("arg_employee_referral_code", referralCode)
            }
        }
    }
}
