package com.torlanix.brivanor.v3.cardmanager

import app.brivanor.cardmanager.BindCardBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.brivanor.cardmanager.BindCardCodeWatcher
import app.brivanor.cardmanager.CardManagerStabilityHolder
import app.brivanor.cardmanager.MemberBindCardEvent
import app.brivanor.cardmanager.ShowBindCardFailPopupAction
import app.brivanor.cardmanager.ShowBindErrorPopupAction
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.member.MemberStore
import app.resources.R
import app.ui.binding.MemberBindCardBinding
import app.ui.listeners.ActionClickListener
import category.viewholder.ClickDispatcher
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/**
 * The member-card manager's bind-a-card page (route "com.torlanix.base.router.args.MemberBindCardFragment",
 * in MemberCardManagerActivity's content frame): the shop's hint for the Binding operation, the card-code
 * field and the bind button. The button (ClickDispatcher kind 1) checks the code against the Binding rule's
 * length and binds it through the manager's view model; a blank or wrongly long code shows the error line,
 * which hides again once the code has the required length (BindCardCodeWatcher). A bound card takes the
 * page back to the card list; an unknown code or a failed call shows a popup. The forgot-card-code link
 * (ActionClickListener kind 1) opens the forget-card page when the shop has the ForgetCardCode operation.
 */
class MemberBindCardFragment : Fragment() {

    lateinit var binding: MemberBindCardBinding

    val viewModel: MembershipCardViewModel by activityViewModels {
        CardManagerViewModelFactory(MemberCardManagerRepo(MemberStore(requireContext().applicationContext)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemberBindCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the shop's Binding setting (not loaded, or the shop has none) the button stays off.
        val bindingRule = viewModel.getOperationWrapper(MembershipCardOperationType.Binding)
        binding.description.text = bindingRule?.operationHint ?: ""
        binding.bindButton.isEnabled = bindingRule != null
        if (bindingRule != null) {
            binding.bindButton.setOnClickListener(ClickDispatcher(1, this, bindingRule))
            binding.cardNumberEditText.addTextChangedListener(BindCardCodeWatcher(bindingRule, this))
        }
        // The link is shown only when the shop has the ForgetCardCode operation (runIfValid refuses it otherwise).
        binding.forgetCardCode.isVisible = viewModel.getOperationWrapper(MembershipCardOperationType.ForgetCardCode) != null
        binding.forgetCardCode.setOnClickListener(ActionClickListener(this, 1))
        viewModel.getMessageLiveData().observe(viewLifecycleOwner) { binding.bindButton.isEnabled = !it.shouldShow && bindingRule != null }
        // The bind's outcome (bindMemberCard): bound goes back to the card list, a refused code and a failed
        // call show their popups (the events carry no value but the error's message).
        viewModel.progressLiveData.value.observe(viewLifecycleOwner) { _: Any? -> BindCardBackAction(this)(MemberBindCardEvent) }
        viewModel.pointsLiveData.value.observe(viewLifecycleOwner) { ShowBindCardFailPopupAction(this)(CardManagerStabilityHolder) }
        viewModel.resultLiveData.value.observe(viewLifecycleOwner) { ShowBindErrorPopupAction(this)(it) }
    }

    /** Shows the card-code error: [isEmpty] for a blank code, else for a code of the wrong length. */
    fun showCardNumberError(isEmpty: Boolean) {
        binding.cardCodeError.text = getString(
            if (isEmpty) R.string.member_bind_card_code_empty else R.string.member_bind_card_code_length_error
        )
        binding.cardCodeError.isVisible = true
    }
}
