package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.action.ContentFragmentLaunchAction
import app.api.continuation.WebApiClient
import app.errorhandling.LoggingDisposableSubscriber
import app.pelsato.map.FragmentDialogClickListener
import app.referee.RefereeDialogClickListener
import app.resource.StringResources
import app.settings.AppConfig
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.referee.RefereeInsert
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The referring-store list (route LocationRefereeListFragment): the shop's stores from
 * getLocationList, one name a row, the referee store already kept checked. A tapped store is checked; at a shop whose
 * referrals name an employee (the "isBindMan" argument) it opens the store's employees (RefereeEmployeeListFragment),
 * else it asks to confirm it; the OK (RefereeDialogClickListener) binds the device to it (insertAppReferee), and the bound referee's
 * OK (DialogButtonListener kind 2) keeps its store and name in the settings and goes home; the cancel
 * (FragmentDialogClickListener kind 1) puts the check back on [currentSelection].
 */
class LocationRefereeListFragment : RefereeBindingFragment() {

    /** The list of stores (the fragment's view). */
    val listView: ListView
        get() = requireView() as ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onGpsServiceEnabled()
        (view as ListView).setOnItemClickListener { _, _, position, _ ->
            selectedPosition = position
            mAdapter.selection = position
            mAdapter.notifyDataSetChanged()
            val store = stores[position]
            // a shop whose referrals name an employee (the "isBindMan" argument): the store's employees to pick from
            if (LocationRefereeListFragmentArgs.fromBundle(arguments ?: Bundle()).isBindMan) {
                ContentFragmentLaunchAction.forTarget(RefereeEmployeeListFragment::class.java)
                    .apply { arguments = Bundle().apply { putInt("locationId", store.id) } }.launch(activity)
                return@setOnItemClickListener
            }
            AlertDialog.Builder(requireContext())
                .setMessage(getString(StringResources.referee_location_confirm, store.name))
                .setPositiveButton(android.R.string.ok, RefereeDialogClickListener(this, store.id))
                .setNegativeButton(android.R.string.cancel, FragmentDialogClickListener(this, 1))
                .show()
        }
    }

    /** The stores' rows; the [selection] row is checked. */
    class LocationAdapter(context: Context, names: List<String>) :
        ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names) {
        var selection = -1

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).also { (it as CheckedTextView).isChecked = position == selection }
    }

    lateinit var mAdapter: LocationAdapter

    /** The row of the referee store the settings keep (-1: none). */
    var currentSelection = -1

    /** The stores listed (the rows' order). */
    private var stores: List<com.torlanix.data.model.newo2o.LocationListDataList> = emptyList()

    /** Loads the stores into the list (also when the location check, app.ui.action.ActionClickListener kind 2, finds GPS on). */
    fun onGpsServiceEnabled() {
        val list = view as? ListView ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching {
                WebApiClient.getShopLocationList(AppConfig.minAppVersion, null, null).datum?.lists
            }
            result.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                AlertDialog.Builder(list.context)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(error.localizedMessage ?: error.toString())
                    .setPositiveButton(android.R.string.ok) { _, _ -> onGpsServiceEnabled() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            val stores = result.getOrNull().orEmpty()
            this@LocationRefereeListFragment.stores = stores
            currentSelection = stores.indexOfFirst { it.name != null && it.name == settings.prefs.prefs.getString("newrefereeStore", null) }
            mAdapter = LocationAdapter(list.context, stores.map { it.name.orEmpty() }).also { it.selection = currentSelection }
            list.adapter = mAdapter
        }
    }

    /**
     * A referee binding's answer (this page's store and the employee list's employee alike): a bound referee
     * (API0001) is kept ([keep]) and shown, its OK running [boundOk]; another answer's message is shown, its OK
     * running [otherOk].
     */
    class InsertRefereeSubscriber(
        private val fragment: Fragment,
        private val keep: (RefereeInsert) -> Unit,
        private val boundOk: DialogInterface.OnClickListener,
        private val otherOk: DialogInterface.OnClickListener,
    ) : LoggingDisposableSubscriber<RefereeInsert>() {
        override fun onNext(answer: RefereeInsert) {
            val context = fragment.context ?: return
            if (answer.returnCode == "API0001") {
                keep(answer)
                AlertDialog.Builder(context)
                    .setTitle(StringResources.referee_binding_succeed_title)
                    .setMessage(listOfNotNull(answer.data?.locationName, answer.data?.name).joinToString(" "))
                    .setPositiveButton(android.R.string.ok, boundOk)
                    .setCancelable(false)
                    .show()
            } else {
                AlertDialog.Builder(context)
                    .setMessage(answer.message)
                    .setPositiveButton(android.R.string.ok, otherOk)
                    .show()
            }
        }
    }

    companion object {
        /** The row of the store last picked in the list (-1: none yet); the referee dialogs read it. */
        @JvmField
        var selectedPosition: Int = -1
    }
}
