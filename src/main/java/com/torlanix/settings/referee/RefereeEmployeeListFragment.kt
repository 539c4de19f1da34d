package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import app.api.continuation.WebApiClient
import app.referee.ConfirmDialogClickListener
import app.referee.FinishDialogClickListener
import app.referee.RefereeEmployeeListAdapter
import app.resource.UserPreferences
import app.rx.ApiResultTransformer
import app.settings.AppConfig
import com.torlanix.data.model.referee.RefereeEmployeeListInfo
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.launch

/**
 * The employees of a store who can be named as the shopper's referrer: getRefereeEmployeeList
 * for the "locationId" argument, one RefereeEmployeeListAdapter row a full name; a tap binds that
 * employee and store as the device's referee (insertAppReferee). The referee that stands is shown; its OK
 * (ConfirmDialogClickListener) keeps it in the settings and goes home, another answer's OK
 * (FinishDialogClickListener) closes the page.
 */
class RefereeEmployeeListFragment : RefereeBindingFragment() {

    private val locationId: Int get() = requireArguments().getInt("locationId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        viewLifecycleOwner.lifecycleScope.launch {
            val employees = runCatching {
                WebApiClient.webApiService.getRefereeEmployeeList(AppConfig.minAppVersion, locationId).body()?.data
            }.getOrNull() ?: ArrayList()
            list.adapter = RefereeEmployeeListAdapter(requireActivity(), employees)
            list.setOnItemClickListener { _, _, position, _ -> bind(employees[position]) }
        }
    }

    private fun bind(employee: RefereeEmployeeListInfo) {
        disposables.add(
            ApiResultTransformer.transform(
                TorlaNixApiClient.instance.service.insertAppReferee(
                    UserPreferences().getString("com.torlanix.app.guid"),
                    AppConfig.minAppVersion,
                    locationId,
                    employee.Id,
                    settings.isNewRefereeLogin(),
                    System.currentTimeMillis(),
                    null,
                )
            ).subscribeWith(
                LocationRefereeListFragment.InsertRefereeSubscriber(
                    this, { refereeInsert = it }, ConfirmDialogClickListener(this), FinishDialogClickListener(this)
                )
            )
        )
    }
}
