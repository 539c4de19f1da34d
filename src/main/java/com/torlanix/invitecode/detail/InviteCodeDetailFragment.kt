/*
 * Builds the campaign detail screen by wiring the view model's detailData to a binder over the
 * page's views, then starting the fetch for the campaign id taken from the arguments. The observer
 * is attached before the fetch is launched, and both are tied to the view's lifecycle rather than
 * the fragment's.
 */
package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.R
import app.invitecode.FetchDetailCoroutine
import app.invitecode.InviteCodeDetailBinder
import app.invitecode.InviteCodeDetailViewModel
import app.invitecode.ObserverFunctionAdapter
import app.resource.LayoutIds
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * The invite campaign's detail (the invite page's detail link, invitecode.DetailClickListener): its
 * name, period, description, the invited friend's rules and the inviter's rules, loaded by
 * FetchDetailCoroutine (web API getInvitePromoCodeDetail) for the campaign the
 * "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId" argument names.
 */
class InviteCodeDetailFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this)[InviteCodeDetailViewModel::class.java]
        // The view model is scoped to the fragment, so detailData outlives a recreated view;
        // observing with viewLifecycleOwner stops updates to views that are gone.
        viewModel.detailData.observe(viewLifecycleOwner, ObserverFunctionAdapter(InviteCodeDetailBinder(
            view.requireViewById<TextView>(R.id.invite_code_detail_title),
            view.requireViewById<TextView>(R.id.invite_code_date_time_content),
            view.requireViewById<TextView>(R.id.invite_code_detail_desc),
            view.requireViewById<TextView>(R.id.invite_code_detail_rules),
            this,
            view.requireViewById<TextView>(R.id.invite_code_detail_inviter_rules),
        )))
        // A missing arguments bundle or missing key both give 0L, so FetchDetailCoroutine is then
        // called with id 0.
        val promotionEngineId = arguments?.getLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId") ?: 0L
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { FetchDetailCoroutine(true, viewModel, promotionEngineId)() }
    }
}
