/*
 * Gives typed access to the verify-code page's views. Each view is looked up by id once, while the
 * binding is built, from the root it is given; inflate and bind are the only ways to build one.
 * inflate always keeps the page's own root because it never lets the inflater attach it, while
 * bind wraps a root that is already inflated.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.R

/**
 * Binding of the forgotten-card verify-code page (fragment_forget_member_card_verify_code): the
 * member's phone hint, the code field, its hints, the next-step and resend buttons and the two
 * countdowns.
 */
class VerifyCodeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs in a property initializer, so all of them happen during construction, in
     * declaration order, against rootView.
     */
    val cellphone: TextView = rootView.findViewById(ViewIds.cellphone)
    val verifyCodeInput: EditText = rootView.findViewById(ViewIds.verify_code_field)
    val verifyCodeInvalidHint: TextView = rootView.findViewById(R.id.verify_code_invalid_hint)
    val verifyCodeLimitHint: TextView = rootView.findViewById(R.id.verify_code_limit_hint)
    val nextStepBtn: TextView = rootView.findViewById(ViewIds.next_step_btn)
    val smsCountdownTimer: View = rootView.findViewById(ViewIds.sms_countdown_timer)
    val notReceiveCountDownText: TextView = rootView.findViewById(R.id.not_receive_count_down_text)
    val smsNotReceiveBtn: TextView = rootView.findViewById(ViewIds.sms_not_receive_btn)
    /** The "code not received" row, hidden while a new code is being sent. */
    val layoutResendCode: View = rootView.findViewById(R.id.layout_resend_code)
    val sendEmailProgressBar: View = rootView.findViewById(R.id.send_email_progress_bar)
    val verifyCodeCountdownTimer: View = rootView.findViewById(ViewIds.verify_code_countdown_timer)
    val stillNotReceiveCountDownText: TextView = rootView.findViewById(R.id.still_not_receive_count_down_text)
    val resendVerifyCodeBtn: TextView = rootView.findViewById(ViewIds.resend_verify_code_btn)
    val verifyCodeByVoiceBtn: TextView = rootView.findViewById(ViewIds.verify_code_by_voice_btn)
    val voiceHintText: TextView = rootView.findViewById(R.id.voice_hint_text)

    /** The page's root view (getRoot() for Java callers). */
    @get:JvmName("rootView")
    val root: View get() = rootView

    /**
     * Java callers see both rootView(), the renamed getter of root, and getRoot() from
     * ViewBinding, and both return the same view. The rename keeps the property's getter from
     * clashing with this override's JVM name.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyCodeBinding {
            // Inflating with attachToParent false uses parent only to build layout params, so the
            // returned view is the page itself.
            val view = inflater.inflate(LayoutIds.fragment_forget_member_card_verify_code, parent, false)
            // A null parent skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return VerifyCodeBinding(view)
        }

        @JvmStatic
        fun bind(view: View): VerifyCodeBinding = VerifyCodeBinding(view)
    }
}
