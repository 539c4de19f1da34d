package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.member.MemberStore
import brivanor.BrivaNorViewModel
import brivanor.BrivaNorViewModelFactory
import app.api.continuation.WebApiClient
import app.config2.FeatureType
import app.settings.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * The member zone (the bottom bar's member tab, route BrivaNorFragmentEntryV3, login required): the
 * signed-in member's name, member card, member code and card benefit from getVipInfo.
 */
class BrivaNorFragmentV3 : ActionBarFragment() {

    /** The member zone's view model (its dialogs' actions run in its scope). */
    val viewModel: BrivaNorViewModel by viewModels { BrivaNorViewModelFactory(MemberStore(requireContext())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val data = runCatching {
                WebApiClient.webApiService.getVipInfo(
                    AppConfig.minAppVersion,
                    AppConfig.isFeatureEnabled(FeatureType.LocationMember),
                ).body()?.datum
            }.getOrNull() ?: return@launch
            (view as TextView).text = listOfNotNull(
                data.vipMemberInfo?.fullName,
                data.vipShopMemberCard?.name,
                data.vipMemberCode,
                data.vipShopMemberCard?.benefit,
            ).joinToString("\n")
        }
    }
}
