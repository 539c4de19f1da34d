/*
 * Runs the delivery address picker for retail store selection: a search field, a history list of
 * past addresses shown over a blurred backdrop, a list of saved address books and a GPS button.
 * onCreateView binds every view, seeds the address history behind a feature flag and wires the
 * listeners; onViewCreated then fills in the saved address or starts a location lookup, and
 * subscribes observer objects to the fragment and activity view models. The searchText field,
 * updated by the text watcher, controls the overlay's focus behaviour, the Enter key and list
 * filtering. The history overlay closes on blur taps, taps outside rows and through canCall.
 * onStop tears down any running location work.
 */
package com.torlanix.px.selectstore.delivery

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.addressbook.AddAddressBookClickListener
import app.cookie.RetailStorePrefs
import app.helper.FeatureFlags
import app.helper.LocationManager
import app.helper.PermissionRequester
import app.coupon.detail.NavigationClickListener
import app.jalnetix.RetailStorePickupListViewModel
import app.settings.AppConfig
import app.storelocator.LocationCallback
import app.storelocator.RetailStoreLocationViewModel
import app.theme.ElevationLevel
import app.theme.createIconStateDrawable
import app.util.Dialable
import app.util.toDisplayText
import deliveryaddress.AddressAdapter
import deliveryaddress.AddressBookAdapter
import deliveryaddress.AddressBookDialogObserver
import deliveryaddress.AddressBooksVisibilityObserver
import deliveryaddress.AddressResolutionFailureListener
import deliveryaddress.AddressSelectedObserver
import deliveryaddress.AvailableLocationResultHandler
import deliveryaddress.DeliveryViewModel
import deliveryaddress.EventObserver
import deliveryaddress.LocationAddressResolver
import deliveryaddress.LocationErrorObserver
import deliveryaddress.LocationLoadingObserver
import deliveryaddress.LocationSettingsHandler
import deliveryaddress.NavigationEventObserver
import deliveryaddress.PermissionResultHandler
import deliveryaddress.ProgressVisibilityObserver
import deliveryaddress.RemoveSuccessToast
import deliveryaddress.ToastOnResult
import deliveryaddress.ViewModelFactory
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import ui.notify.R as UiR

/**
 * Implements Dialable so that canCall can close the history overlay before the caller acts on the
 * request.
 */
class RetailStoreAddressSelectFragment : ActionBarFragment(), Dialable {
    companion object {
        @JvmField
        val DELIVERY_TAB_TITLE = R.string.select_retail_store_tab_delivery
    }

    override fun getElevationLevel(): ElevationLevel {
        return ElevationLevel.LevelZero
    }

    /**
     * Every lateinit view below is assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var addressEditText: ClearableEditText
    lateinit var blurView: View
    lateinit var historyAddressRecyclerView: RecyclerView
    lateinit var addressBooksRecyclerView: RecyclerView
    lateinit var emptyView: Group
    lateinit var description: ConstraintLayout
    lateinit var progressBar: ProgressBar
    lateinit var gpsBtn: IconTextView
    lateinit var locationLoadingBar: ProgressBar
    lateinit var addAddressBook: TextView
    lateinit var deliveryStoreName: TextView
    lateinit var deliveryStoreSectionLayout: ConstraintLayout
    /**
     * Assigned near the end of onCreateView, after the text watcher that reads it is registered,
     * so the field text must not change before onCreateView finishes.
     */
    lateinit var historyAddressAdapter: AddressAdapter
    var isLocationPermissionPending = false
    var isLocationRequested = false
    /**
     * Mirrors the edit text content on every afterTextChanged; an empty value lets focus toggle
     * the overlay and makes Enter fall through unhandled.
     */
    var searchText = ""
    /**
     * Dismissed in onDestroy if one was set.
     */
    var snackbar: Snackbar? = null

    /**
     * Fragment-scoped; the factory lambda runs on first access in onCreateView, when the fragment
     * is attached, because a null applicationContext would fail the cast to Application.
     */
    val retailStoreViewModel by viewModels<DeliveryViewModel> {
        ViewModelFactory(
            context?.applicationContext as Application,
            RetailStorePrefs.getInstance(requireContext())
        )
    }

    /**
     * Activity-scoped, so this instance is shared with anything else using the host activity's
     * view models.
     */
    private val addressViewModel: RetailStorePickupListViewModel by activityViewModels()

    val deliveryViewModel: RetailStoreLocationViewModel by activityViewModels()

    /**
     * PermissionRequester is created only when value is first read, which happens when the
     * location manager is built in onCreateView.
     */
    val permissionHelperLazy = lazy { PermissionRequester() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the window first shows, so the search field does not
        // open it on entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView =
            inflater.inflate(
                R.layout.retail_store_address_select_fragment,
                container,
                false
            )
        addressEditText =
            rootView.findViewById(R.id.retail_store_address_select_fragment_edittext)
        blurView =
            rootView.findViewById(R.id.retail_store_address_select_fragment_blur)
        historyAddressRecyclerView =
            rootView.findViewById(R.id.retail_store_history_address_list)
        description =
            rootView.findViewById(R.id.retail_store_delivery_description_layout)
        emptyView = rootView.findViewById(R.id.retail_store_delivery_empty_group)
        progressBar = rootView.findViewById(R.id.retail_store_address_progressbar)
        addAddressBook =
            rootView.findViewById(R.id.retail_store_delivery_add_address_book)
        addressBooksRecyclerView =
            rootView.findViewById(R.id.retail_store_delivery_address_books)
        gpsBtn = rootView.findViewById(R.id.retail_store_address_select_gps_btn)
        locationLoadingBar =
            rootView.findViewById(R.id.retail_store_address_location_loading)
        deliveryStoreSectionLayout = rootView.findViewById(R.id.delivery_store_layout)
        deliveryStoreName = rootView.findViewById(R.id.delivery_store_name)

        retailStoreViewModel.run {
            if (FeatureFlags.isEcFormativeMerchant()) {
                pxPrefs.run {
                    // Seed the history with the saved address when it is still empty
                    val deliveryHistoryAddresses =
                        getDeliveryHistoryAddresses().toMutableList()
                    val deliveryAddress = getFullAddress2()
                    // Example: empty history and saved address "5 Main St" gives history ["5 Main
                    // St"]; if history already holds entries, the saved address is not added.
                    if (deliveryHistoryAddresses.isEmpty() && deliveryAddress.isNotEmpty()) {
                        deliveryHistoryAddresses.add(deliveryAddress)
                        setDeliveryHistoryAddresses(deliveryHistoryAddresses)
                    }
                }
            }
        }

        deliveryStoreSectionLayout.setOnClickListener {
            retailStoreViewModel.updateLocationOfUsedToBeAllStore()
        }
        addressEditText.run {
            setCompoundDrawablesWithIntrinsicBounds(
                createIconStateDrawable(
                    rootView.context,
                    UiR.string.icon_search_solid,
                    null,
                    18f,
                    1,
                    rootView.context.getColor(UiR.color.cms_color_black_20),
                ), null, null, null
            )
            // Enter with typed text switches the delivery store to that text and consumes the key;
            // with empty text it returns false so the key is handled normally.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && searchText.isNotEmpty()) {
                    retailStoreViewModel.switchDeliveryRetailStore(searchText)
                    true
                } else {
                    false
                }
            }
            // While the field holds text, focus changes leave the overlay as it is; only an empty
            // search shows or hides it.
            setOnFocusChangeListener { _, hasFocus ->
                if (searchText.isEmpty()) {
                    if (hasFocus) {
                        blurView.visibility = View.VISIBLE
                        historyAddressRecyclerView.visibility = View.VISIBLE
                    } else {
                        blurView.visibility = View.GONE
                        historyAddressRecyclerView.visibility = View.GONE
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                // Read once when the watcher is created, so later changes to the saved history are
                // not seen by this filter.
                val list = RetailStorePrefs.getInstance(requireContext()).getDeliveryHistoryAddresses()
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString() ?: ""
                    searchText = text
                    if (searchText.isNotEmpty()) {
                        // Case-sensitive substring match; for list ["12 Oak St", "9 Elm Rd"] and
                        // text "Oak", the result is ["12 Oak St"].
                        val searchList = list.filter {
                            it.contains(searchText)
                        }
                        // The list is replaced whenever the new filter result differs from the
                        // entries shown.
                        if (historyAddressAdapter.listData.isEmpty() ||
                            historyAddressAdapter.listData != searchList) {
                            historyAddressAdapter.listData = searchList
                        }
                    } else {
                        // Clearing the text restores the description section and the full
                        // unfiltered history.
                        showDescriptionView()
                        historyAddressAdapter.listData = list
                    }
                }

                override fun beforeTextChanged(pp0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(pp0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
        }
        addAddressBook.setOnClickListener(AddAddressBookClickListener(this, 1))
        gpsBtn.setOnClickListener {
            requestLocationSettings()
        }
        addressBooksRecyclerView.run {
            // The adapter gets the view lifecycle owner and the fragment view model.
            adapter = AddressBookAdapter(viewLifecycleOwner, retailStoreViewModel)
            layoutManager = LinearLayoutManager(this@RetailStoreAddressSelectFragment.context)
        }
        historyAddressRecyclerView.run {
            // Disables item animations so replacing listData redraws rows without change
            // animations.
            itemAnimator = null
            historyAddressAdapter = AddressAdapter().apply {
                // Setting the text fires the watcher first, so searchText and the filtered list
                // follow the tapped address before the store switch starts.
                onUpdateString = {
                    addressEditText.setText(it)
                    retailStoreViewModel.switchDeliveryRetailStore(it)
                }
            }
            adapter = historyAddressAdapter
            layoutManager = LinearLayoutManager(context)
            // Only ACTION_UP is examined; every other event returns false so scrolling and row
            // presses still reach the RecyclerView.
            setOnTouchListener { v, event ->
                performClick()

                if (event.action == MotionEvent.ACTION_UP) {
                    // A touch whose x lies past the view width counts as a scrollbar touch and is
                    // passed on.
                    if (event.x > v.width)
                    //Tapping scrollBar
                        return@setOnTouchListener false
                    val rect = Rect()
                    val childCount = historyAddressRecyclerView.childCount
                    val list = IntArray(2)
                    // Child bounds come from getLocationOnScreen and the touch from rawX/rawY, so
                    // both sides of the test are in screen coordinates.
                    for (i in 0 until childCount) {
                        val item = historyAddressRecyclerView.getChildAt(i)
                        item.getLocationOnScreen(list)
                        rect.set(
                            list[0], list[1], list[0] + item.width,
                            list[1] + item.height
                        )
                        // A touch outside the bounds of any visible child row closes the history
                        // list and consumes the event, so a tap in the list below the last row
                        // dismisses it; a touch on any row is passed on to that row.
                        if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            return@setOnTouchListener false
                        }
                    }
                    dismissRetailStoreHistoryAddress()
                    return@setOnTouchListener true
                }
                false
            }
        }

        // Tapping the blurred backdrop closes the overlay the same way as a tap below the last
        // row.
        blurView.setOnClickListener {
            dismissRetailStoreHistoryAddress()
        }

        emptyView.clearAnimation()

        deliveryViewModel.run {
            // Inside run, this is deliveryViewModel, so the callback is bound to the view model;
            // this must be set before requestLocationSettings reads locationManager.
            locationManager = LocationManager(permissionHelperLazy.value, LocationCallback(this), null)
        }

        // Needed so onCreateOptionsMenu is called, which sets the title and the navigation
        // handling.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addAddressBook.visibility = if (FeatureFlags.isEcFormativeMerchant()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // searchText is a fragment field, so on the first view creation it is empty; this branch
        // only applies when the view is recreated with text still held.
        if (searchText.isNotEmpty() && addressViewModel.retailStores.value.isNotEmpty()) {
            showEmptyView()
        }

        // A saved address fills the field, which runs the watcher; otherwise the location view
        // model is flagged as updating and a location lookup begins.
        val shippingAddress = RetailStorePrefs.getInstance(requireContext()).getFullAddress2()
        if (shippingAddress.isNotEmpty()) {
            addressEditText.setText(shippingAddress)
        } else {
            deliveryViewModel.isUpdating = true
            requestLocationSettings()
        }
        updateDeliveryStore()
        // Every observer is bound to viewLifecycleOwner, so each is removed when the view is
        // destroyed and no duplicates build up across view recreations.
        retailStoreViewModel.state.observe(viewLifecycleOwner, AvailableLocationResultHandler(this))
        retailStoreViewModel.storeExposed.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        addressViewModel.eventLiveData.value.observe(viewLifecycleOwner, NavigationEventObserver(this))
        addressViewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver(this))
        retailStoreViewModel.addressBookList.observe(viewLifecycleOwner, AddressBooksVisibilityObserver(this))
        retailStoreViewModel.pendingLiveData.observe(viewLifecycleOwner, AddressSelectedObserver(this))
        retailStoreViewModel.loadingLiveData.observe(viewLifecycleOwner, AddressBookDialogObserver(this))
        retailStoreViewModel.errorLiveData.observe(viewLifecycleOwner, ToastOnResult(this))
        retailStoreViewModel.removeSuccessLiveData.observe(viewLifecycleOwner, RemoveSuccessToast(this))
        deliveryViewModel.permissions.observe(viewLifecycleOwner, PermissionResultHandler(this))
        deliveryViewModel.location.observe(viewLifecycleOwner, LocationAddressResolver(this))
        deliveryViewModel.loadingState.observe(viewLifecycleOwner, LocationLoadingObserver(this))
        deliveryViewModel.repository.value.observe(viewLifecycleOwner, LocationErrorObserver(this))
    }

    /**
     * Shows the delivery store section only when the location is not the default and the location
     * store is enabled. An empty stored name leaves the label's previous text in place.
     */
    fun updateDeliveryStore() {
        val context = requireContext()
        val prefs = RetailStorePrefs.getInstance(context)
        val isDefaultLocation = prefs.isDefaultLocation
        if (!isDefaultLocation &&
            prefs.isLocationStoreEnable2()) {
            deliveryStoreSectionLayout.visibility = View.VISIBLE
            val name = prefs.getLocationStoreName2()
            if (name.isNotEmpty()) {
                deliveryStoreName.text = name.toDisplayText()
            }
        } else {
            deliveryStoreSectionLayout.visibility = View.GONE
        }
    }

    /**
     * With permission, the device location settings are checked against a default LocationRequest
     * and the task's result goes to the success or failure listener. Without permission, the
     * permission list is posted to the permissions LiveData, only when the config allows it, for
     * the observer registered in onViewCreated to handle; postValue delivers it asynchronously on
     * the main thread.
     */
    fun requestLocationSettings() {
        if (deliveryViewModel.locationManager.hasLocationPermission()) {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest())
            val settingsClient = LocationServices.getSettingsClient(requireContext())
            val task = settingsClient.checkLocationSettings(builder.build())
            task.addOnSuccessListener(LocationSettingsHandler(this))
            task.addOnFailureListener(AddressResolutionFailureListener(this))
        } else {
            deliveryViewModel.run {
                if (AppConfig.isLocationPermissionRequestEnabled()) {
                    permissions.postValue(PermissionRequester.locationPermissions)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the location settings resolution
        if (resultCode == Activity.RESULT_OK && requestCode == AddressResolutionFailureListener.REQUEST_CHECK_SETTINGS && data != null) {
            val states = LocationSettingsStates.fromIntent(data)
            if (states != null && states.isLocationUsable) {
                if (deliveryViewModel.locationManager.hasLocationPermission()) {
                    deliveryViewModel.updateLocation()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        snackbar?.dismiss()
    }

    /**
     * Every host gets the title; only a SelectRetailStoreActivity host also gets the navigation
     * icon and click listener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(R.string.actionbar_title_select_retail_store_hour_delivery))
        val selectActivity = context as? SelectRetailStoreActivity
        if (selectActivity != null) {
            selectActivity.showNavigationIcon(true)
            selectActivity.setNavigationClickListener(NavigationClickListener(selectActivity, 5))
        }
    }

    /**
     * Returns true after closing the history overlay when it is visible, and false with no change
     * otherwise.
     */
    override fun canCall(): Boolean {
        return if (historyAddressRecyclerView.visibility == View.VISIBLE) {
            dismissRetailStoreHistoryAddress()
            true
        } else {
            false
        }
    }

    private fun dismissRetailStoreHistoryAddress() {
        historyAddressRecyclerView.visibility = View.GONE
        blurView.visibility = View.GONE
    }

    /**
     * Runs on each resume: resets the lower section to the description view and, under the flag,
     * reloads the address books.
     */
    override fun onResume() {
        super.onResume()
        showDescriptionView()
        if (FeatureFlags.isEcFormativeMerchant()) {
            retailStoreViewModel.getAddressBookLiveData2()
        }
    }

    /**
     * Cancels and clears the pending location job, stops location updates and posts loading false,
     * so no location work runs while the fragment is stopped; nothing here restarts it on resume.
     */
    override fun onStop() {
        super.onStop()
        deliveryViewModel.locationJob?.cancel()
        deliveryViewModel.locationJob = null
        deliveryViewModel.locationManager.stopUpdates()
        deliveryViewModel.loading.postValue(false)
    }

    /**
     * The address book controls are shown again only under the feature flag; without it their
     * visibility is left unchanged.
     */
    fun showDescriptionView() {
        description.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (FeatureFlags.isEcFormativeMerchant()) {
            addAddressBook.visibility = View.VISIBLE
            addressBooksRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the description and address book controls and shows the empty group, the counterpart
     * of showDescriptionView.
     */
    fun showEmptyView() {
        description.visibility = View.GONE
        addAddressBook.visibility = View.GONE
        addressBooksRecyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }
}
