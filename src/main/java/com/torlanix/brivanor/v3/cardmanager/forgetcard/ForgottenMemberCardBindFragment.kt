/*
 * Shows the forgotten member cards that can be bound, with a themed bind button under the list.
 * The ForgetMemberCardViewModel is shared through the activity, so the list is first filled from
 * enableResult's current value. After that, CardListUpdater follows later changes. The bind
 * button's listener gets the adapter and this fragment. Error and expired events go to their own
 * handler objects.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import app.ui.binding.TextRecyclerBinding
import app.dialogs.BindResultPopupHandler
import app.dialogs.CardBindClickListener
import app.dialogs.CardListItemSpacingDecoration
import app.dialogs.CardListUpdater
import app.dialogs.ForgottenCardAdapter
import app.dialogs.ForgottenMemberCardBindResultHandler
import brivanor.ActionBarTitleHost
import resource.StringResources
import app.theme.ColorThemeManager
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.dialogs.ForgetMemberCardViewModelFactory
import app.member.MemberStore

class ForgottenMemberCardBindFragment : ActionBarFragment() {

    /**
     * This property holds the Lazy itself rather than delegating to it, so callers must read
     * memberCardViewModel.value.
     */
    val memberCardViewModel = activityViewModels<MembershipCardViewModel> {
        CardManagerViewModelFactory(MemberCardManagerRepo(MemberStore(requireContext().applicationContext)))
    }

    val forgottenCardViewModel: ForgetMemberCardViewModel by activityViewModels {
        // Reading value here creates the membership view model before the forget-card view model,
        // and the forget-card view model reuses its repository.
        ForgetMemberCardViewModelFactory(memberCardViewModel.value.repository)
    }

    private lateinit var binding: TextRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stays null until onViewCreated runs, so any code reading it earlier gets null.
     */
    var adapter: ForgottenCardAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? ActionBarTitleHost)?.let {
            setActionBarTitle(requireContext().getString(StringResources.forget_member_card_bind_forgotten_card_title))
            it.setupActionBar()
        }

        // Apply the color theme to the bind button
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(binding.text)

        // Setup adapter
        adapter = ForgottenCardAdapter().also { adapter ->
            binding.list.run {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = adapter
                // The spacing decoration is added on each onViewCreated, to a RecyclerView freshly
                // inflated in onCreateView.
                addItemDecoration(CardListItemSpacingDecoration(this.context))
            }
            // The listener holds the same adapter shown in the list, so it works on the items
            // currently displayed.
            binding.text.setOnClickListener(
                CardBindClickListener(
                    adapter,
                    this
                )
            )
        }

        // Show the current card list, or an empty one
        adapter?.items = forgottenCardViewModel.enableResult.value?.list ?: emptyList()

        forgottenCardViewModel.errorState.observe(
            viewLifecycleOwner,
            BindResultPopupHandler(this)
        )

        // LiveData also delivers its current value to a new observer, so CardListUpdater may
        // receive the same list just set directly above.
        forgottenCardViewModel.enableResult.observe(
            viewLifecycleOwner,
            CardListUpdater(this)
        )

        forgottenCardViewModel.expiredEvent.observe(
            viewLifecycleOwner,
            ForgottenMemberCardBindResultHandler(this)
        )
    }
}
