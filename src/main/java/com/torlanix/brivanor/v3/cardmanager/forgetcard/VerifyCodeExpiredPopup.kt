/*
 * Shows a dialog that cannot be cancelled, sized to 80% of the screen width, with two themed
 * buttons. The first button runs the caller's onResendClick, if one is set, and then closes the
 * dialog. The second button only closes it. The width and background are applied in onStart.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TitleSubtitleBinding
import app.resource.DrawableIds
import app.theme.ColorThemeManager

class VerifyCodeExpiredPopup : DialogFragment() {

    private lateinit var binding: TitleSubtitleBinding

    /**
     * Set by the code that shows the popup. If it is left null, the resend button only dismisses.
     */
    var onResendClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TitleSubtitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Example: a 1080px-wide screen gives a 864px dialog.
        val width = (displayMetrics.widthPixels * 0.8f).toInt()

        dialog?.run {
            // Done in onStart because the dialog's window exists by then. The height still follows
            // the content.
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawableResource(DrawableIds.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside the dialog do not close it, so the user must press one of
        // the two buttons.
        isCancelable = false

        // Apply the color theme to buttons
        ColorThemeManager.getInstance().applySecondaryButtonStyle(binding.titleView)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(binding.subtitleView)

        // Button actions
        binding.titleView.setOnClickListener {
            onResendClick?.invoke()
            dismiss()
        }
        binding.subtitleView.setOnClickListener { dismiss() }
    }
}
