/*
 * Drives the verification-code step of forgetting a member card. Once the view exists, it fills in
 * the phone hint from the ForgetCardCode operation and hides voice codes for the My environment.
 * It then styles the buttons, starts the first countdown and wires the listeners. It also observes
 * five LiveData streams of the activity-scoped ForgetMemberCardViewModel. The binding and
 * countDownHolder are shared with the listener and updater classes that receive this fragment. The
 * companion's startCountDown relocks both resend buttons and restarts counting on the same holder,
 * and the two style extensions switch a TextView's enabled state together with its look.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.dialog.DialogHelper
import app.dialogs.ForgetCardDialogClickListener
import app.dialogs.NotReceiveCountDownUpdater
import app.dialogs.ShowErrorMessageHandler
import app.dialogs.StillNotReceiveCountDownUpdater
import app.dialogs.TimerHolder
import app.dialogs.VerifyCodeButtonsRefresher
import app.dialogs.VerifyCodeTextWatcher
import app.dialogs.VoiceButtonVisibilityAction
import app.brivanor.cardmanager.CardManagerActivity
import app.resource.StringResources
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.ui.binding.VerifyCodeBinding
import app.ui.listeners2.ActionClickListener
import app.ui.listeners2.LineBindDialogClickListener
import app.ui.listeners2.ResultPopupClickListener
import cart.MultiActionClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel

class VerifyCodeFragment : ActionBarFragment() {
    /**
     * This is assigned in onCreateView, so any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VerifyCodeBinding

    /**
     * activityViewModels returns the instances scoped to the hosting activity, shared with its
     * other fragments.
     */
    val cardViewModel: MembershipCardViewModel by activityViewModels()
    val verifyCodeViewModel: ForgetMemberCardViewModel by activityViewModels()

    /**
     * The holder is created lazily, once per fragment instance. Both countdowns start through it,
     * and onDestroyView cancels its timer.
     */
    val countDownHolder: TimerHolder by lazy {
        TimerHolder()
    }

    var isSmsEnabled = true

    /**
     * This starts true, and the setup below sets it false only when the voice button is hidden.
     */
    var isVoiceAvailable = true
    var codeType = CodeType.SMS

    enum class CodeType {
        SMS, Voice
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves adding the root to the container to the fragment
        // manager.
        binding = VerifyCodeBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The timer keeps running while the fragment is stopped, so the countdown can finish and
     * re-enable the resend buttons; it is cancelled before the view goes away so that its updaters
     * stop touching the binding.
     */
    override fun onDestroyView() {
        countDownHolder.timer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().apply {
            // The title and action bar are set only when the host is CardManagerActivity;
            // otherwise the bar is left as it is.
            if (this is CardManagerActivity) {
               this@VerifyCodeFragment.setActionBarTitle(this@VerifyCodeFragment.requireContext().getString(StringResources.forget_member_card_title))
                setupActionBar()
            }
        }

        // The wrapper may be null, and then the cellphone text keeps whatever the layout gave it.
        val forgetCodeOperation = cardViewModel.getOperationWrapper(MembershipCardOperationType.ForgetCardCode)

        forgetCodeOperation?.let { forgetOperationWrapper ->
            binding.cellphone.text = forgetOperationWrapper.operationHint
        }

        val appLanguage = AppConfig.getLanguageCode()
        val language = AppEnvironment.fromType(appLanguage)

        // For the My environment the voice button becomes GONE, which also frees its space. For
        // every other environment it starts enabled.
        if (language == AppEnvironment.My) {
            binding.verifyCodeByVoiceBtn.visibility = View.GONE
            isVoiceAvailable = false
        } else {
            binding.verifyCodeByVoiceBtn.setEnabledStyle()
        }
        // The next-step button is enabled at once, before any code has been typed.
        binding.nextStepBtn.apply {
            isEnabled = true
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
        }
        binding.resendVerifyCodeBtn.setEnabledStyle()
        binding.smsCountdownTimer.visibility = View.VISIBLE

        // The first countdown pairs NotReceiveCountDownUpdater with VoiceButtonVisibilityAction.
        // startCountDown later reuses this holder with a different pair.
        countDownHolder.startTimer(
            NotReceiveCountDownUpdater(this@VerifyCodeFragment),
            VoiceButtonVisibilityAction(this@VerifyCodeFragment)
        )

        binding.nextStepBtn.setOnClickListener(MultiActionClickListener(this@VerifyCodeFragment, 2))
        binding.smsNotReceiveBtn.setOnClickListener(LineBindDialogClickListener(this@VerifyCodeFragment, 1))
        binding.resendVerifyCodeBtn.setOnClickListener(ResultPopupClickListener(this@VerifyCodeFragment, 1))
        binding.verifyCodeByVoiceBtn.setOnClickListener(ActionClickListener(this@VerifyCodeFragment, 1))
        binding.verifyCodeInput.apply {
            // The watcher receives every edit of the code input.
            addTextChangedListener(VerifyCodeTextWatcher(this@VerifyCodeFragment))
        }

        // Binding to viewLifecycleOwner rather than the fragment removes these observers when the
        // view is destroyed. Without it, each recreation of the view would register them again.
        this@VerifyCodeFragment.verifyCodeViewModel.errorState.observe(this@VerifyCodeFragment.viewLifecycleOwner, ShowErrorMessageHandler(this@VerifyCodeFragment))

        this@VerifyCodeFragment.verifyCodeViewModel.verifyCodeSent.observe(this@VerifyCodeFragment.viewLifecycleOwner, SmsSentCallback(this@VerifyCodeFragment))
        this@VerifyCodeFragment.verifyCodeViewModel.voiceCodeResult.observe(this@VerifyCodeFragment.viewLifecycleOwner, OverLimitCallback(this@VerifyCodeFragment))
        this@VerifyCodeFragment.verifyCodeViewModel.limitEvent.observe(this@VerifyCodeFragment.viewLifecycleOwner, VoiceCodeCallback(this@VerifyCodeFragment))
        this@VerifyCodeFragment.verifyCodeViewModel.enableResult.observe(this@VerifyCodeFragment.viewLifecycleOwner, VerifyCodeResultCallback(this@VerifyCodeFragment))
    }

    fun showVoiceConfirmDialog() {
        // The title is formatted with the current cellphone text, which is whatever the operation
        // hint set. Only a positive listener is supplied.
        DialogHelper.showDialog(
            context = requireContext(),
            title = requireContext().getString(StringResources.forget_member_card_verify_code_by_voice_popup_title,
                this@VerifyCodeFragment.binding.cellphone.text),
            message = requireContext().getString(StringResources.forget_member_card_verify_code_by_voice_popup_message),
            positiveListener = ForgetCardDialogClickListener(this@VerifyCodeFragment, 0),
        )
    }

    /**
     * These helpers take the fragment as a parameter or act as TextView extensions, so code
     * outside the class can call them through VerifyCodeFragment.
     */
    companion object {
        /** The class's stability marker (read by the merged click listeners). */
        @JvmField
        val stabilityVersion: Int = 0

        /** Read by the merged dialog listeners (Java) to load the class. */
        @JvmField
        val STATIC_INIT: Int = 0

        // Locks both resend buttons and counts down until they may be used again.
        fun startCountDown(fragment: VerifyCodeFragment) {
            // The countdown label is shown before the buttons are disabled and the timer is
            // restarted.
            fragment.binding.verifyCodeCountdownTimer.visibility = View.VISIBLE

            fragment.binding.apply {
                resendVerifyCodeBtn.setDisabledStyle()
                verifyCodeByVoiceBtn.setDisabledStyle()
            }

            // Starting a timer here uses the same holder as the first countdown, which
            // onDestroyView cancels.
            fragment.countDownHolder.startTimer(
                StillNotReceiveCountDownUpdater(fragment),
                VerifyCodeButtonsRefresher(fragment)
            )
        }

        /**
         * The button is disabled with a look of its own: white text on a rectangle with 5 dp
         * corners. dpToPx's result is converted to the Float that cornerRadius needs.
         */
        fun TextView.setDisabledStyle() {
            this.isEnabled = false
            setTextColor(Color.WHITE)
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor(Color.parseColor("#DDDDDD"))
            background.cornerRadius = DimensionUtils.dpToPx(5.0f, this.resources.displayMetrics).toFloat()
            this.background = background
        }

        /**
         * Enabling restores the look through the theme manager's secondary style instead of a
         * drawable built here.
         */
        fun TextView.setEnabledStyle() {
            this.isEnabled = true
            ColorThemeManager.getInstance().applySecondaryButtonStyle(this)
        }
    }
}
