/*
 * Shows the forget-member-card screen: it sets the action bar title, styles a disabled footer, and
 * lists the info columns of the ForgetCardCode operation taken from the membership card view
 * model. It then attaches handler objects to three LiveData streams of the forget-card view model
 * and asks that view model for data with getForgetCardData(false). Both view models are scoped to
 * the activity, so other fragments of the same activity share their state. The forget-card view
 * model is built from the membership view model's repository. The public showErrorPopup and
 * callPhone give other classes, such as the handlers that receive this fragment, a way to show an
 * error popup or open the dialer.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.ui.binding.TextLinearBinding
import app.dialogs.ForgetCardConfirmAction
import dialogs.ForgetCardError
import app.dialogs.ForgetCardResultHandler
import app.dialogs.ForgetMemberCardViewModelFactory
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.member.MemberStore
import app.dialogs.VerifyCodeRouteLauncher
import brivanor.ActionBarTitleHost
import app.brivanor.cardmanager.MemberCardInfoView
import resource.StringResources
import app.resources.StringIds
import app.theme.DimensionUtils
import app.util.UiHelper

class ForgetMemberCardFragment : ActionBarFragment() {

    lateinit var binding: TextLinearBinding

    /**
     * The factory lambda runs only when the activity has no MembershipCardViewModel yet, and it
     * needs the fragment attached because it calls requireContext.
     */
    internal val memberCardViewModel: MembershipCardViewModel by activityViewModels { CardManagerViewModelFactory(MemberCardManagerRepo(MemberStore(requireContext().applicationContext))) }

    /**
     * Building this factory reads memberCardViewModel, so the membership view model is always
     * created first and both view models use one repository.
     */
    internal val forgetCardViewModel: ForgetMemberCardViewModel by activityViewModels { ForgetMemberCardViewModelFactory(memberCardViewModel.repository) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextLinearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? ActionBarTitleHost)?.let {
            // The title is set and setupActionBar is called only when the host activity implements
            // ActionBarTitleHost; otherwise both steps are skipped.
            setActionBarTitle(requireContext().getString(StringResources.forget_member_card_title))
            it.setupActionBar()
        }

        binding.footer.run {
            // The footer starts disabled, and nothing in this method enables it.
            isEnabled = false
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(Color.parseColor("#DDDDDD"))
                // The 5dp corner radius is converted to pixels with the current display metrics,
                // so the rounding looks the same on any screen density.
                cornerRadius = DimensionUtils.dpToPx(5f, resources.displayMetrics).toFloat()
            }
        }

        // Show the member card info of the forget-card operation
        memberCardViewModel.getOperationWrapper(MembershipCardOperationType.ForgetCardCode)
            ?.let { operationItem ->
                // Apply the hint title
                binding.title.text = operationItem.operationHint

                val columns = operationItem.customColumns
                // With no columns the container is hidden rather than left empty.
                if (columns.isEmpty()) {
                    binding.content.visibility = View.GONE
                } else {
                    binding.content.visibility = View.VISIBLE
                    // Clears any children already in the container, so it holds only the column
                    // views added below.
                    binding.content.removeAllViews()
                    columns.forEachIndexed { index, column ->
                        val columnView = MemberCardInfoView(requireContext()).apply {
                            setInfo(column.columnName, column.value)
                        }
                        // Only the last row gets the extra layout, and only when there is more
                        // than one column. With three columns, index 2 gets it. With one column,
                        // index 0 is both first and last and is skipped.
                        if (index != 0 && index == columns.size - 1) {
                            columnView.applyCardInfoLayout()
                        }
                        binding.content.addView(columnView)
                    }
                }
            }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and not registered twice when it is recreated.
        forgetCardViewModel.errorState.observe(
            viewLifecycleOwner,
            ForgetCardResultHandler(this)
        )

        forgetCardViewModel.voiceCodeResult.observe(
            viewLifecycleOwner,
            ForgetMemberCardEventHandler(this)
        )

        forgetCardViewModel.verifyCodeSent.observe(
            viewLifecycleOwner,
            VerifyCodeRouteLauncher(this)
        )
        forgetCardViewModel.getForgetCardData(false)
    }

    // Shows the error message, or the system busy message when there is none, in a popup
    fun showErrorPopup(error: ForgetCardError) {
        // Falls back to the system busy string when the error carries no message.
        val message = error.messageRes
            ?: requireContext().getString(StringResources.alert_system_busy)
        val popup = NormalCustomPopup.newInstance(message = message)
        popup.onCancel = null
        // The popup has no cancel action. The confirm action gets the error, the popup and this
        // fragment, so it can respond to that error.
        popup.onConfirm = ForgetCardConfirmAction(error, popup, this)
        popup.show(parentFragmentManager, "NormalCustomDialog")
    }

    fun callPhone(phone: String) {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // The check matches "tel:" anywhere in the string. "123" becomes "tel:123", while
            // "tel:123" is used as it is.
            data = if (phone.contains("tel:")) {
                phone.toUri()
            } else {
                "tel:$phone".toUri()
            }
        }
        val packageManager = context.packageManager
        // ACTION_DIAL only opens a dialer with the number filled in. If no activity can handle the
        // intent, a toast is shown instead of letting startActivity fail.
        if (packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        ) {
            context.startActivity(intent)
        } else {
            UiHelper.showToast(context, context.getString(StringIds.no_dialing_function_message))
        }
    }
}
