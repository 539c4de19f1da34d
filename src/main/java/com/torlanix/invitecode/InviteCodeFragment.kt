package com.torlanix.invitecode

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.R
import app.invitecode2.FunctionObserverWrapper
import app.resource.LayoutIds
import app.resource.StringResources
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.action.ContentFragmentLaunchAction
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import invitecode.CodeTextBinder
import invitecode.DetailBindLambda
import invitecode.InviteButtonsLambda
import invitecode.InviteCodeDetailBinder
import invitecode.ProgressVisibilityLambda
import invitecode.ShareBindLambda
import invitecode.VisibilityToggleLambda

/**
 * The member's invite code page (sidebar's invite row, route com.torlanix.base.router.args.InviteCodeFragment,
 * login required): the code with its copy and share buttons (enabled while the campaign runs), the
 * campaign's title, the inviter's mission and reward with their rules, from [InviteCodeViewModel]
 * (web API getInvitePromoCode), the way to the campaign's detail (DetailBindLambda) and to the invite records
 * (InviteCodeRecordFragment); a guest sees the sign-in view.
 */
class InviteCodeFragment : ActionBarFragment() {

    /** "Copied" note shown after the code is copied. */
    val toast: Lazy<Toast> = lazy { Toast.makeText(requireContext(), android.R.string.copy, Toast.LENGTH_SHORT) }

    lateinit var ruleListContainer: ViewGroup
    lateinit var rewardListContainer: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(StringResources.invite_code_sidebar_entrance_item_title)
        ruleListContainer = view.requireViewById<ViewGroup>(R.id.invite_code_rule_list)
        rewardListContainer = view.requireViewById<ViewGroup>(R.id.invite_code_reward_list)
        val codeText = view.requireViewById<TextView>(R.id.invite_code_block_code_text)
        val copyButton = view.requireViewById<TextView>(R.id.invite_code_block_copy_button)
        val inviteButton = view.requireViewById<TextView>(R.id.invite_code_invite_button)
        val viewModel = ViewModelProvider(this)[InviteCodeViewModel::class.java]
        val owner = viewLifecycleOwner
        viewModel.isLoginMember.observe(owner, FunctionObserverWrapper(
            VisibilityToggleLambda(view.requireViewById<View>(R.id.invite_code_empty_layout), view.requireViewById<View>(R.id.invite_code_layout))))
        viewModel.isLoading.observe(owner, FunctionObserverWrapper(ProgressVisibilityLambda(view.requireViewById<ProgressBar>(R.id.progress_bar))))
        viewModel.inviteCode.observe(owner, FunctionObserverWrapper(CodeTextBinder(codeText, copyButton, view, this)))
        viewModel.isActivate.observe(owner, FunctionObserverWrapper(InviteButtonsLambda(this, inviteButton, copyButton)))
        viewModel.detail.observe(owner, FunctionObserverWrapper(InviteCodeDetailBinder(
            view.requireViewById<TextView>(R.id.invite_code_title), view.requireViewById<TextView>(R.id.invite_code_rule_title), this,
            view.requireViewById<TextView>(R.id.invite_code_reward_title))))
        viewModel.detail.observe(owner, FunctionObserverWrapper(ShareBindLambda(inviteButton, view)))
        viewModel.detail.observe(owner, FunctionObserverWrapper(DetailBindLambda(view.requireViewById(R.id.invite_code_go_to_detail_button), view)))
        view.requireViewById<View>(R.id.invite_code_go_to_history).setOnClickListener {
            ContentFragmentLaunchAction.forTarget(InviteCodeRecordFragment::class.java).launch(it.context)
        }
        viewModel.load()
    }

    /** A running campaign's button: the theme's dark fill with white text, clickable. */
    fun applyEnabledStyle(button: TextView) {
        button.background.setTint(Color.parseColor("#333333"))
        button.setTextColor(Color.WHITE)
        button.isEnabled = true
    }
}
