package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.CardViewHolder
import app.brivanor.cardmanager.CardListObserver
import app.brivanor.cardmanager.ErrorPopupObserver
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.brivanor.cardmanager.MemberCardViewHolder
import app.brivanor.cardmanager.BindCardMessageHandler
import app.brivanor.cardmanager.BindCardSuccessHandler
import app.brivanor.cardmanager.ShowBindMemberCardSuccessPopupEvent
import app.brivanor.cardmanager.FragmentStabilityHolder
import app.brivanor.cardmanager.PopupStabilityHolder
import app.brivanor.cardmanager.InfoStabilityHolder
import app.brivanor.cardmanager.NavigateToBindCardAction
import app.brivanor.cardmanager.RemoveCardAction2
import app.brivanor.cardmanager.PostCardCodeAction
import app.brivanor.cardmanager.SetDefaultCardSuccessHandler
import app.brivanor.cardmanager.SetDefaultCardClick
import app.wallet.ui.AddCardEntry
import app.brivanor.cardmanager.ShowUnbindFailPopupAction
import app.brivanor.cardmanager.ShowUnbindSuccessPopup
import app.brivanor.cardmanager.ShowUnbindSuccessPopupLambda
import app.brivanor.cardmanager.StoredValueCardList
import app.brivanor.cardmanager.TransferFailPopupHandler
import app.brivanor.cardmanager.TransferFailure
import app.brivanor.cardmanager.TransferPointClick
import app.brivanor.cardmanager.TransferSuccessPopupHandler
import app.brivanor.cardmanager.TransferSuccessToastHandler
import app.brivanor.cardmanager.UnbindSuccessAction
import app.member.MemberStore
import app.resource.LayoutIds
import app.resource.StringResources
import app.theme.ColorThemeManager
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/**
 * The member-card manager's card list (MemberCardManagerActivity's content frame, back-stack name
 * "MemberCardManagerFragment"): the member's bound cards as MemberCardViewHolder rows (design, name,
 * code, points, stored value) and, below them, the list's footer (the bind-a-card button, which opens
 * MemberBindCardFragment when the shop has the Binding operation). The cards are loaded by the
 * activity-wide [viewModel] (MemberCardDataLoader); a failed load shows the error popup, which takes
 * the member back when the list can't be shown, and the list loads again once the pages opened over it close. A row's
 * unbind icon (RemoveCardAction2) asks before unbinding the card, offering to move its points to the default card when
 * the shop allows it; a tap on another card's row makes it the default (SetDefaultCardClick).
 */
class MemberCardManagerFragment : Fragment() {

    val viewModel: MembershipCardViewModel by activityViewModels {
        CardManagerViewModelFactory(MemberCardManagerRepo(MemberStore(requireContext().applicationContext)))
    }

    /** The list's adapter: the normal cards, then the footer row. */
    val normalCards = CardListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = normalCards
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardListObserver = CardListObserver(this)
        viewModel.cardListLiveData.value.observe(viewLifecycleOwner) { cards -> cards?.let(cardListObserver) }
        viewModel.getResultLiveData().observe(viewLifecycleOwner, ErrorPopupObserver(this))
        viewModel.getMessageLiveData().observe(viewLifecycleOwner) { progress ->
            (activity as? MemberCardManagerActivity)?.showProgressBar(progress.shouldShow)
        }
        val unbindSuccessPopup = ShowUnbindSuccessPopupLambda(this)
        viewModel.passwordLiveData.value.observe(viewLifecycleOwner) { event -> (event as? ShowUnbindSuccessPopup)?.let(unbindSuccessPopup) }
        viewModel.loadingLiveData.value.observe(viewLifecycleOwner) { UnbindSuccessAction(this)(InfoStabilityHolder) }
        viewModel.cancelLiveData.value.observe(viewLifecycleOwner) { ShowUnbindFailPopupAction(this)(FragmentStabilityHolder) }
        viewModel.transferPointSuccessLiveData.value.observe(viewLifecycleOwner, TransferSuccessPopupHandler(this))
        viewModel.errorLiveData.value.observe(viewLifecycleOwner) { TransferSuccessToastHandler(this)(StoredValueCardList) }
        viewModel.successLiveData.value.observe(viewLifecycleOwner) { TransferFailPopupHandler(this)(TransferFailure) }
        viewModel.toastLiveData.value.observe(viewLifecycleOwner) { BindCardMessageHandler(this)(PopupStabilityHolder) }
        viewModel.dialogLiveData.value.observe(viewLifecycleOwner) { SetDefaultCardSuccessHandler(this)(AddCardEntry()) }
        val bindCardSuccess = BindCardSuccessHandler(this)
        viewModel.navigationLiveData.value.observe(viewLifecycleOwner) { event -> (event as? ShowBindMemberCardSuccessPopupEvent)?.let(bindCardSuccess) }
        parentFragmentManager.addOnBackStackChangedListener(reloadOnReturn)
        viewModel.refreshCards()
    }

    /** Back on the list from the pages opened over it (the bind page, once its card is bound): the cards loaded again. */
    private val reloadOnReturn = FragmentManager.OnBackStackChangedListener {
        if (parentFragmentManager.backStackEntryCount == 0) viewModel.refreshCards()
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(reloadOnReturn)
        super.onDestroyView()
    }

    /** A short message over the list (e.g. after a card was bound). */
    fun showMessage(@StringRes messageRes: Int) {
        Toast.makeText(requireContext(), getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    /** A short toast (e.g. after a point transfer). */
    fun showToast(@StringRes messageRes: Int) {
        Toast.makeText(requireContext(), getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    /**
     * The card rows ([CardManagerCallbacks.CardType.Normal]: MemberCardViewHolder on the member card
     * item) and the footer row (the bind-a-card button).
     */
    inner class CardListAdapter : RecyclerView.Adapter<CardViewHolder>() {

        private val cards = mutableListOf<MemberCard2>()

        /** Shows [list] in place of the cards shown so far. */
        fun update(list: List<MemberCard2>) {
            cards.clear()
            cards.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = cards.size

        override fun getItemViewType(position: Int): Int = cards[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == CardManagerCallbacks.CardType.Footer.ordinal) {
                FooterViewHolder(TextView(parent.context).apply {
                    text = parent.context.getString(StringResources.member_card_manager_bind_card)
                    gravity = Gravity.CENTER
                    val padding = (16 * parent.resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(padding, padding, padding, padding)
                    }
                })
            } else {
                MemberCardViewHolder(inflater.inflate(LayoutIds.member_card_manager_item, parent, false)).apply {
                    // The row's unbind icon.
                    onStoredValueClick = RemoveCardAction2(this@MemberCardManagerFragment)
                    // The row's stored value: the card's code posted as the card detail.
                    onCodeClick = PostCardCodeAction(this@MemberCardManagerFragment)
                    // The row's points (a card holding points, the member having several): the point transfer sheet.
                    onPointTransferClick = TransferPointClick(this@MemberCardManagerFragment)
                    // The row of a card other than the default: made the default (SetDefaultCardClick).
                    onCardClick = SetDefaultCardClick(this@MemberCardManagerFragment)
                }
            }
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            holder.bind(cards[position])
        }
    }

    /**
     * The footer row: the bind-a-card button, which opens the bind-card page when the shop has the
     * Binding operation (as CardManagerClickListener's action 0).
     */
    private inner class FooterViewHolder(itemView: View) : CardViewHolder(itemView) {
        override fun bind(data: MemberCard2) {
            val button = itemView as TextView
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(button)
            button.setOnClickListener {
                MembershipCardViewModel.runIfValid(
                    viewModel, MembershipCardOperationType.Binding, NavigateToBindCardAction(this@MemberCardManagerFragment)
                )
            }
        }
    }

    companion object {
        /** The operation-success popup titled [titleRes]; its confirm reloads the cards. */
        fun showSuccessPopup(fragment: MemberCardManagerFragment, @StringRes titleRes: Int) {
            val popup = MemberCardOperationSuccessPopup()
            popup.arguments = Bundle().apply { putString("arg_title", fragment.getString(titleRes)) }
            popup.confirmListener = {
                fragment.viewModel.refreshCards()
                popup.dismiss()
            }
            popup.show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
        }
    }
}
