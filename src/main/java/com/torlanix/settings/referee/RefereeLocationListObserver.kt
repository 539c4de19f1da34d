/*
 * Handles one referee location list response. On the success return code it copies the locations
 * into the fragment's list. It then either shows them behind an all-locations entry or hands off
 * to the fragment's nearby view. Any other code shows the server message in a dialog whose button
 * closes the activity.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.camera.camera2.interop.d_2
import app.api.ApiReturnCode
import app.errorhandling.LoggingDisposableSubscriber
import app.resource.StringResources
import app.util.LayoutInflaters
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.referee.RefereeLocationListInfo

class RefereeLocationListObserver internal constructor(private val fragmentHolder: d_2, private val fragment: LocationRefereeListFragment) : LoggingDisposableSubscriber<RefereeLocationList?>() {
    override fun onNext(refereeLocationList: RefereeLocationList?) {
        // A null response is dropped without touching the list, the refresh indicator or any
        // dialog.
        if (refereeLocationList == null) return
        if (ApiReturnCode.API0001.toString() == refereeLocationList.returnCode) {
            // The success branch works on the fragment cast from fragmentHolder, while the error
            // branch uses the constructor's fragment.
            val fragment = fragmentHolder.a as LocationRefereeListFragment
            val locationTermList = refereeLocationList.datum.LocationList
            // Clearing before adding replaces the previous locations rather than appending
            // duplicates on each refresh.
            fragment.mLocationTermList.clear()
            fragment.mLocationTermList.addAll(locationTermList)
            // With no context the stored list is already updated, but nothing is shown and the
            // refresh indicator keeps spinning.
            val context = fragment.context ?: return
            if (!LayoutInflaters.isLocationAvailable(context)) {
                val entries = ArrayList<RefereeLocationListInfo>()
                entries.addAll(fragment.mLocationTermList)
                // The label entry goes at index 0, so three locations reach the adapter as four
                // entries with the all-locations label first.
                entries.add(
                        0, RefereeLocationListInfo(
                        fragment.getString(StringResources.referee_location_all_list)
                )
                )
                fragment.mAdapter.submitList(
                        entries,
                        LocationRefereeAdapter.LocationFilterType.All
                )
                fragment.mNoPostView!!.visibility = View.GONE
            } else {
                fragment.showNearbyLocations()
            }
            fragment.mSwipeRefreshLayout!!.isRefreshing = false
        } else {
            val message = refereeLocationList.message
            val host = fragment
            val builder = AlertDialog.Builder(host.activity)
            builder.setMessage(message)
            builder.setPositiveButton(
                    StringResources.ok
            ) { _: DialogInterface?, _: Int -> host.activity?.finish() }
            // With cancelation off, the dialog can only be left through the button, which finishes
            // the hosting activity.
            builder.setCancelable(false)
            builder.show()
        }
    }
}
