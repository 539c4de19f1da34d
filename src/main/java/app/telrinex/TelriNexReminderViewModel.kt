/*
 * Turns order-status responses from TelriNexReminderRepo into the LiveData that drives a
 * collapsible order reminder. renderOrder is where every response becomes UI state:
 * fetchTelriNexStatusFlow calls it once with restart false, and the polling loop calls it
 * repeatedly with restart true. RetailStorePrefs keeps the last order group code, status and
 * reminder mode, so renderOrder restores the shopper's mode only while the same group stays in the
 * same status. renderOrder also records the polling flag and interval, so startPolling does
 * nothing until a response with active orders has been rendered.
 */
package app.telrinex

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookie.RetailStorePrefs
import app.lifecycle.gate.MutableLiveData2
import app.resource.ColorResources
import app.resource.StringResources
import app.resources.ColorRes2
import app.text.span.appendWithSpans
import app.text.span.replacePlaceholders
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TelriNexReminderViewModel(
    private val repo: TelriNexReminderRepo
) : ViewModel() {
    /**
     * The running poll loop; null before the first start and after stopPolling.
     */
    private var pollingJob: Job? = null
    /**
     * Both set by renderOrder from the last response with active orders; startPolling needs a
     * non-null interval and true here.
     */
    private var autoRefresh = false
    private var pollingIntervalMs: Long? = null
    val buttonState by lazy { MutableLiveData2<TelriNexStatusState>() }
    val expandState by lazy { MutableLiveData2<ReminderState>() }
    val orderNumber = MutableLiveData2<String>("")
    val deliveryAddress = MutableLiveData2<String>("")
    val deliveryTime = MutableLiveData2<CharSequence>("")
    val reminderTitle = MutableLiveData2("")
    val productList = MutableLiveData2<List<ProgressWrapper>>(emptyList())
    val externalLink by lazy { MutableLiveData2<ProgressExternalLinkInfo>() }
    /**
     * Posts every reminder field from one response; restart goes into each posted ReminderState,
     * true from polling and false from the one-off fetch.
     */
    fun renderOrder(data: TelriNexStatusWrapper, restart: Boolean) {
        when (data.activeOrdersCount) {
            0 -> {
                // No active orders dismisses the reminder and wipes the saved group, status and
                // mode, so a later order falls into the new-group branch below and starts
                // expanded; polling settings are left as they were.
                postExpandState(ReminderMode.Dismiss, restart)
                RetailStorePrefs.getInstance(repo.context).run {
                    telriNexReminderTGCode = ""
                    telriNexReminderOrderStatus = ""
                    telriNexReminderMode = ""
                }
            }
            else -> {
                this.reminderTitle.postValue(
                    when {
                        // Example: 3 active orders gives the counted title with "3" filled in;
                        // exactly 1 uses the plain title.
                        data.activeOrdersCount > 1 -> repo.context.getString(
                            StringResources.trades_order_reminder_check_order_list_with_count,
                            data.activeOrdersCount.toString()
                        )
                        else -> repo.context.getString(
                            StringResources.trades_order_reminder_check_order_list
                        )
                    }
                )
                this.orderNumber.postValue(
                    data.message
                )
                this.deliveryAddress.postValue(
                    repo.context.getString(
                        StringResources.trades_order_reminder_delivery_address,
                        data.address
                    )
                )
                // The booking period replaces the template's placeholder as black text.
                this.deliveryTime.postValue(
                    repo.context.getString(
                        StringResources.trades_order_reminder_delivery_time
                    ).replacePlaceholders(
                        SpannableStringBuilder().apply {
                            appendWithSpans(
                                data.bookingPeriod,
                                ForegroundColorSpan(repo.context.getColor(ColorResources.black))
                            )
                        }
                    )
                )
                this.productList.postValue(
                    data.progressList
                )
                this.externalLink.postValue(
                    ProgressExternalLinkInfo(
                        data.progressExternalLink,
                        data.progressExternalLinkMessage
                    )
                )
                // The saved reminder mode is only restored for the same order group in the same status
                RetailStorePrefs.getInstance(repo.context).run {
                    // Example: saved group A in ConfirmedToShipping; a response with A still in
                    // ConfirmedToShipping restores the saved mode (Expand if the saved text
                    // matches no ReminderMode), A moving to Couriering expands again, and a
                    // different group B wipes the saved values and expands.
                    when {
                        telriNexReminderTGCode == data.tradesOderGroupCode &&
                                telriNexReminderOrderStatus == data.status -> {
                            postExpandState(
                                ReminderMode.values().find {
                                    it.value == telriNexReminderMode
                                } ?: ReminderMode.Expand,
                                restart
                            )
                        }
                        telriNexReminderTGCode == data.tradesOderGroupCode -> {
                            postExpandState(ReminderMode.Expand, restart)
                        }
                        else -> {
                            // Wiping the mode here keeps the old group's mode from being restored
                            // once the new group's code and status are saved below.
                            RetailStorePrefs.getInstance(repo.context).run {
                                telriNexReminderTGCode = ""
                                telriNexReminderOrderStatus = ""
                                telriNexReminderMode = ""
                            }
                            postExpandState(ReminderMode.Expand, restart)
                        }
                    }
                }
                // Status text matching no entry maps to Unknown, which dismisses instead of
                // posting a button state; that second post follows the expand state posted above.
                when (OrderStatus.values().find { it.value == data.status } ?: OrderStatus.Unknown) {
                    // In-progress statuses: not final, no customer-service entry and no
                    // description.
                    OrderStatus.WaitingToShipping,
                    OrderStatus.ConfirmedToShipping,
                    OrderStatus.ShippingProcessing,
                    OrderStatus.StaffPickupFinish,
                    OrderStatus.WaitingToCourierPickup,
                    OrderStatus.Couriering -> {
                        this.buttonState.postValue(
                            TelriNexStatusState(
                                isFinalStatus = false,
                                canGoToCustomerService = false,
                                telriNexDescription = ""
                            )
                        )
                    }
                    // Delivered: final, but without a customer-service entry.
                    OrderStatus.CourierFinish -> {
                        this.buttonState.postValue(
                            TelriNexStatusState(
                                isFinalStatus = true,
                                canGoToCustomerService = false,
                                telriNexDescription = ""
                            )
                        )
                    }
                    OrderStatus.Unknown -> {
                        postExpandState(ReminderMode.Dismiss, restart)
                    }
                    // Cancelled, overdue or cancel-pending orders are final and offer customer
                    // service, with the contact text in dark sky blue inside the cancel
                    // description.
                    OrderStatus.Cancel,
                    OrderStatus.CourierOverdue,
                    OrderStatus.CancelRequesting -> {
                        this.buttonState.postValue(
                            TelriNexStatusState(
                                isFinalStatus = true,
                                canGoToCustomerService = true,
                                telriNexDescription = repo.context.getString(
                                    StringResources.trades_order_reminder_status_cancel_description
                                ).replacePlaceholders(
                                    SpannableStringBuilder().apply {
                                        appendWithSpans(
                                            repo.context.getString(
                                                StringResources.trades_order_reminder_contact_customer_service
                                            ),
                                            ForegroundColorSpan(repo.context.getColor(ColorRes2.dark_sky_blue))
                                        )
                                    }
                                )
                            )
                        )
                    }
                    // Failed delivery uses the same layout with the failure description and its
                    // own contact text.
                    OrderStatus.CourierFail -> {
                        this.buttonState.postValue(
                            TelriNexStatusState(
                                isFinalStatus = true,
                                canGoToCustomerService = true,
                                telriNexDescription = repo.context.getString(
                                    StringResources.trades_order_reminder_status_fail_description
                                ).replacePlaceholders(
                                    SpannableStringBuilder().apply {
                                        appendWithSpans(
                                            repo.context.getString(
                                                StringResources.trades_order_reminder_status_fail_contact_customer_service
                                            ),
                                            ForegroundColorSpan(repo.context.getColor(ColorRes2.dark_sky_blue))
                                        )
                                    }
                                )
                            )
                        )
                    }
                }

                // Saved only after the comparison above, so the next render compares against this
                // response; the mode itself is written only by setStatus.
                RetailStorePrefs.getInstance(repo.context).telriNexReminderTGCode =
                    data.tradesOderGroupCode
                RetailStorePrefs.getInstance(repo.context).telriNexReminderOrderStatus =
                    data.status
                // startPolling reads these; a loop already running keeps the interval it captured
                // at launch.
                autoRefresh = data.isPollingEnable
                pollingIntervalMs = data.pollingInterval
            }
        }
    }

    /**
     * Runs only when an interval is known, autoRefresh is true and the job is null or inactive. A
     * non-null job gets start() and no new loop; a new loop is launched only when pollingJob is
     * null, as after stopPolling.
     */
    fun startPolling() {
        pollingIntervalMs?.let { interval ->
            if (autoRefresh && (pollingJob == null || pollingJob?.isActive == false)) {
                pollingJob?.start() ?: run {
                    pollingJob = viewModelScope.launch {
                        // The outer catch absorbs the cancellation that ends the loop when the job
                        // is cancelled.
                        try {
                            while (true) {
                                // The wait comes before each fetch, so with 30000 ms fetches
                                // happen at 30 s, 60 s and so on after start.
                                delay(interval)
                                // Each fetch runs in its own child coroutine, so the loop's timing
                                // does not wait for the network and slow fetches can overlap.
                                launch {
                                    try {
                                        val response = repo.fetchTelriNexStatus()
                                        renderOrder(response, true)
                                    } catch (e: CancellationException) {
                                        // Rethrown so cancelling the job ends the fetch instead of
                                        // posting a dismissal.
                                        throw e
                                    } catch (e: Throwable) {
                                        // Any other failure dismisses the reminder, but the loop
                                        // keeps polling.
                                        postExpandState(ReminderMode.Dismiss, true)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /** Loads the member's order status once and renders it; a failed load dismisses the reminder. */
    fun fetchTelriNexStatusFlow() {
        viewModelScope.launch {
            try {
                renderOrder(repo.fetchTelriNexStatus(), false)
            } catch (e: Throwable) {
                postExpandState(ReminderMode.Dismiss, false)
            }
        }
    }

    fun stopPolling() {
        // Clearing the field lets the next startPolling launch a fresh loop rather than calling
        // start() on the cancelled job.
        pollingJob?.cancel()
        pollingJob = null
    }

    /** Saves the mode the shopper left the reminder in; renderOrder restores it for the same order and status. */
    fun setStatus(mode: ReminderMode) {
        RetailStorePrefs.getInstance(repo.context).telriNexReminderMode = mode.value
    }

    /**
     * Every expand-state change goes through here, carrying restart through unchanged.
     */
    private fun postExpandState(mode: ReminderMode, restart: Boolean) {
        expandState.postValue(
            ReminderState(mode, restart)
        )
    }

    /**
     * Pairs the response's external link with its message for the externalLink LiveData.
     */
    data class ProgressExternalLinkInfo(
        val link: String = "",
        val message: String = ""
    )
}
