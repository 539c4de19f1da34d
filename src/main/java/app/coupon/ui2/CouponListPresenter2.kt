/*
 * Presents one coupon tab: it fetches coupons for the tab's type, sorts them into display groups
 * and hands the rows to the view, and it collects a coupon when the user acts on one. onResume
 * starts the cycle through setLoading, which runs refreshView. That fetch either builds the list
 * with buildDisplayList or, when a pending coupon id is stored in preferences, first decides
 * whether to collect that coupon through collectCoupon. bind stores the pending id and
 * first-download flag in shared preferences, so they outlive the presenter, and clearPendingCoupon
 * removes them. Every request subscription goes into the shared disposable bag, which onStop
 * clears.
 */
package app.coupon.ui2

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.errorhandling.DisposableBag
import app.errorhandling.LoggingDisposableSubscriber
import app.coupon.repo.BiFunctionAdapter
import app.coupon.repo.CouponListBuilder
import app.coupon.repo.ECouponListToFlowableMapper
import app.coupon.repo.ListOrDetailMapFunction
import app.coupon.repo.SharedPreferencesHolder
import app.coupon.repo.ThreeWayMapFunction
import app.coupon4.ECouponTypeMapper
import app.helper.FeatureFlags
import app.resource.ExoChunkExtractorFactory
import app.resource.UserPreferences
import app.settings.AppConfig
import app.settings.CouponType2
import app.widget2.CouponAction
import app.widget2.CouponCountItem
import app.widget2.CouponItem
import app.widget2.CouponListItem
import app.widget2.FourSpanProvider
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.data.model.ecoupon.FirstDownloadECouponData
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ECouponListFilter
import com.torlanix.module.coupon.service.GetCouponListException
import vallelor.Coupon2
import coupon.util.CouponStrings
import db.CouponTicketFactory
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.util.Collections
import date.DateFormatter
import r6.ApiReturnCode

/**
 * Serves a single CouponType2. The type picks which coupons filterByType keeps, whether the count
 * row and count message appear, and what is sent to the repository when collecting.
 */
class CouponListPresenter2(
    private val context: Context,
    private val couponEvents: CouponService,
    internal val view: CouponListView,
    private val disposables: DisposableBag,
    private val couponPrefs: SharedPreferencesHolder,
    private val type: CouponType2,
    internal val repository: CouponMainRepo
) : CouponListPresenter {

    /**
     * Registers with the view at construction, so the view holds this presenter from then on.
     */
    init {
        view.setPresenter(this)
    }

    override fun getType(): CouponType2 = type

    /**
     * Holds the rows last given to the view. collectCoupon edits it in place by index, so it must
     * stay in step with what the view shows.
     */
    internal var couponList = arrayListOf<CouponListItem>()
    /**
     * Set once the available count has been shown, so showMessage fires at most once per
     * presenter.
     */
    private var hasReportedAvailable = false
    private val couponHelper = CouponTicketFactory(context)
    /**
     * Has three states: null or false lets onResume refresh, while true (set by release) skips one
     * refresh and resets to null.
     */
    private var skipNextResume: Boolean? = null
    /**
     * Kept outside the bag. onResume disposes the old subscription before subscribing again, so
     * only one is active.
     */
    private var eventSubscription: Disposable? = null

    /**
     * With the feature flag off the list is only hidden. Otherwise it asks the API to claim all
     * coupons of the ECOUPON type, whatever this presenter's type is, and reacts to the return
     * code.
     */
    override fun load() {
        if (!FeatureFlags.isEnabled()) {
            view.hideList()
        } else {
            view.hideLoading()

            // The request takes the minimum app version, the stored guid and the maximum page size
            // from config. Its subscriber goes into the bag, so onStop cancels it.
            val newMemVipInfo =
                TorlaNixApiClientV2.claimAllCoupon(
                    AppConfig.getMinAppVersion(),
                    UserPreferences().getString("com.torlanix.app.guid"),
                    AppConfig.getMaxPageSize(),
                    CouponType2.ECOUPON.value
                )
                    .subscribeWith(object : LoggingDisposableSubscriber<Any>() {

                        override fun onNext(obj: Any) {
                            val returnCode = ApiReturnCode.from((obj as ReturnCode).ReturnCode)
                            // Only API0001 counts as success: the list is shown and
                            // setLoading(false) reloads it as a plain load, without the
                            // pending-coupon check. Any other code passes the response's Message
                            // to showDate.
                            if (returnCode === ApiReturnCode.API0001) {
                                view.showList()
                                this@CouponListPresenter2.setLoading(false)
                            } else {
                                view.showDate(obj.Message)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            view.showLoading()
                            // On failure showDate gets null instead of a server message.
                            view.showDate(null)
                        }
                    })

            disposables.addDisposable(newMemVipInfo)
        }
    }

    /**
     * With the flag on, the coupon is collected now. With it off, its id and first-download flag
     * are stored as the pending coupon for a later refresh to pick up, and the view shows an
     * error.
     */
    override fun bind(coupon: Coupon2) {
        if (FeatureFlags.isEnabled()) {
            collectCoupon(coupon.couponId, coupon.isFirstDownload)
        } else {
            // Each key is written with its own editor and applied. The reads later use -1 and
            // false as the defaults when a key is absent.
            val editor3 = couponPrefs.preferences.edit()
            editor3.putLong("com.torlanix.module.coupon.pending_coupon_id", coupon.couponId)
            editor3.apply()
            val editor1 = couponPrefs.preferences.edit()
            editor1.putBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", coupon.isFirstDownload)
            editor1.apply()
            view.showError()
        }
    }

    /**
     * Reports only the feature flag, not whether a request is running.
     */
    override fun isLoading(): Boolean {
        return FeatureFlags.isEnabled()
    }

    /**
     * itemsExist becomes refreshView's refresh flag: true makes it try the pending coupon before
     * building the list.
     */
    override fun setLoading(itemsExist: Boolean) {
        view.hideLoading()
        refreshView(itemsExist)
    }

    /**
     * Affects only the next onResume, which resets the flag after skipping.
     */
    override fun release() {
        skipNextResume = true
    }

    /**
     * Removes both pending keys, so the next onResume reads id -1 and refreshes without
     * collecting.
     */
    private fun clearPendingCoupon() {
        val editor3 = couponPrefs.preferences.edit()
        editor3.remove("com.torlanix.module.coupon.pending_coupon_id")
        editor3.apply()
        val editor1 = couponPrefs.preferences.edit()
        editor1.remove("com.torlanix.module.coupon.pending_coupon_is_first_download")
        editor1.apply()
    }

    /**
     * Asks the repository to collect the coupon for this type, then continues the chain through
     * TicketStatusFunction with this presenter and the id. An emitted value switches the matching
     * row to the Use action, and errors become messages.
     */
    private fun collectCoupon(couponId: Long, isFirstDownload: Boolean) {
        view.hideLoading()
        repository.collectECoupon(couponId, isFirstDownload, type)
            .flatMap(TicketStatusFunction(this, couponId))
            .subscribeWith(object : DisposableSubscriber<Any>() {

                override fun onNext(obj: Any) {
                    view.showLoading()

                    // Scans every row, not only the first match. Each CouponItem with the same
                    // couponId is rebuilt with a new ticket, and the view gets the whole list and
                    // that row's index. Example: if rows 0 and 3 both hold id 42, setCouponList
                    // and showTitle run twice, for 0 and then 3.
                    for (i in couponList.indices) {
                        val item = couponList[i]
                        if (item is CouponItem) {
                            val coupon = item.coupon
                            if (coupon.couponId == couponId) {
                                val action = CouponAction.Use
                                val ticket = CouponTicketFactory(context).create(coupon, action)
                                couponList[i] = CouponItem(action, coupon, ticket)
                                view.setCouponList(couponList)
                                view.showTitle(i)
                            }
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    view.showLoading()

                    if (throwable is CollectCouponException) {
                        // The exception may carry no data. An empty FirstDownloadECouponData is
                        // then used, so the formatting below never works on null.
                        val coupon = throwable.firstDownloadData ?: FirstDownloadECouponData()
                        when (throwable.errorType) {
                            // Both first-download errors are shown with an empty title and a
                            // message built from the coupon's dates, each formatted with its time.
                            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID ->
                                view.trackEvent(
                                    "",
                                    context.getString(
                                        CouponStrings.coupon_collect_first_download_error_not_in_date,
                                        DateFormatter(coupon.firstDownloadDateTime).apply { showTime = true }.toString(),
                                        DateFormatter(coupon.startDateTime).apply { showTime = true }.toString(),
                                        DateFormatter(coupon.endDateTime).apply { showTime = true }.toString()
                                    )
                                )

                            // This message is built from the first-download time and the time the
                            // coupon was taken.
                            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED ->
                                view.trackEvent(
                                    "",
                                    context.getString(
                                        CouponStrings.coupon_collect_first_download_error_already_collect,
                                        DateFormatter(coupon.firstDownloadDateTime).apply { showTime = true }.toString(),
                                        DateFormatter(coupon.takenDateTime).apply { showTime = true }.toString()
                                    )
                                )

                            else ->
                                view.trackEvent(
                                    context.getString(CouponStrings.ecoupon_get_fail_title),
                                    throwable.message
                                )
                        }
                    } else {
                        // Exceptions of any other type show only the generic failure title.
                        view.showCode(context.getString(CouponStrings.ecoupon_get_fail_title))
                    }
                }

                // Completion needs no handling, because each result arrives in onNext.
                override fun onComplete() {
                }
            }).let {
                disposables.addDisposable(it)
            }
    }

    /**
     * Turns coupons into rows in a fixed group order: available (by start time, optionally led by
     * a count row), collected (by end time), collected but not started (by end time), then
     * unqualified and invalid in input order. Coupons grouped as HIDDEN never appear.
     */
    @VisibleForTesting
    fun buildDisplayList(eCouponList: ArrayList<Coupon2>): ArrayList<CouponListItem> {

        val resultList: java.util.ArrayList<CouponListItem> = arrayListOf()
        // Empty input gives an empty list with no placeholder row.
        if (eCouponList.isEmpty()) {
            return resultList
        }

        val couponStatusMap = groupByStatus(eCouponList)

        // These !! assertions hold because groupByStatus creates a list for every key before
        // grouping.
        val availableList: java.util.ArrayList<Coupon2> = couponStatusMap[CouponStatus.AVAILABLE]!!
        val collectedList: java.util.ArrayList<Coupon2> = couponStatusMap[CouponStatus.COLLECTED]!!
        val collectedNotStartedList: java.util.ArrayList<Coupon2> =
            couponStatusMap[CouponStatus.COLLECTED_NOT_STARTED]!!
        val notQualifiedList: java.util.ArrayList<Coupon2> =
            couponStatusMap[CouponStatus.UNQUALIFIED]!!
        val invalidList: java.util.ArrayList<Coupon2> = couponStatusMap[CouponStatus.INVALID]!!

        // When every coupon is HIDDEN the result is also empty.
        if (availableList.isEmpty() &&
            collectedList.isEmpty() &&
            collectedNotStartedList.isEmpty() &&
            notQualifiedList.isEmpty() &&
            invalidList.isEmpty()
        ) {
            return resultList
        }

        // With nothing to collect or use, a FourSpanProvider row comes first and only unqualified
        // or invalid rows follow it.
        if (availableList.isEmpty() &&
            collectedList.isEmpty() &&
            collectedNotStartedList.isEmpty()
        ) {
            resultList.add(FourSpanProvider())
        } else {
            if (!availableList.isEmpty()) {
                // Sorts the grouped list in place.
                Collections.sort(availableList, ByStartTimeComparator())
                // The count row appears only for the ECOUPON tab when the repository enables claim
                // all. Example: 3 available coupons give CouponCountItem(3) followed by three
                // Collect rows.
                if (repository.isEnableClaimAll && type == CouponType2.ECOUPON) {
                    resultList.add(CouponCountItem(availableList.size))
                }
                for (coupon in availableList) {
                    resultList.add(CouponItem(CouponAction.Collect, coupon, couponHelper))
                }
            }
            if (!collectedList.isEmpty()) {
                Collections.sort(collectedList, ByEndTimeComparator())
                for (coupon in collectedList) {
                    resultList.add(CouponItem(CouponAction.Use, coupon, couponHelper))
                }
            }

            // Coupons collected but not yet usable come after collected ones, with no action.
            if (!collectedNotStartedList.isEmpty()) {
                Collections.sort(collectedNotStartedList, ByEndTimeComparator())
                for (coupon in collectedNotStartedList) {
                    resultList.add(CouponItem(CouponAction.NoAction, coupon, couponHelper))
                }
            }
        }

        // Unqualified and invalid groups are not sorted, so they keep the order of the API list.
        if (!notQualifiedList.isEmpty()) {
            for (coupon in notQualifiedList) {
                resultList.add(CouponItem(CouponAction.NoAction, coupon, couponHelper))
            }
        }

        if (!invalidList.isEmpty()) {
            for (coupon in invalidList) {
                resultList.add(CouponItem(CouponAction.NoAction, coupon, couponHelper))
            }
        }

        return resultList
    }

    /**
     * Fetches the coupon list through the repository's mapper chain. It then either builds and
     * shows the rows or, on a refresh, handles the pending coupon first.
     */
    private fun refreshView(itemsExist: Boolean) {
        val isRefresh = itemsExist
        val eCouponList = type.value

        val couponService = repository.couponService
        // The request takes the shop id, this type's value and the seller id. Errors go to the
        // service's error consumer before onError. single(arrayListOf()) turns the stream into
        // exactly one list, an empty one if nothing is emitted.
        ExoChunkExtractorFactory.composeFlowable(
            TorlaNixApiClientV2.eCouponService.getECouponList(repository.shopId, eCouponList, repository.sellerId),
            "compose(...)"
        )
            .doOnError(couponService.errorConsumer)
            .map(ListOrDetailMapFunction(ECouponListFilter(repository), 0))
            .flatMap(
                ThreeWayMapFunction(ECouponListToFlowableMapper(repository, type), 0),
                BiFunctionAdapter(CouponListBuilder(repository))
            )
            .single(arrayListOf())
            .subscribeWith(object : DisposableSingleObserver<List<Coupon2>>() {

                // Besides failed requests, this also receives the error single raises when the
                // stream emits more than one list.
                override fun onError(throwable: Throwable) {
                    // An EMPTY GetCouponListException shows the empty state, and any other error
                    // clears the coupons.
                    if (throwable is GetCouponListException
                        && throwable.reason == GetCouponListException.Reason.EMPTY
                    ) {
                        view.showEmpty()
                    } else {
                        view.clearCoupons()
                    }
                }

                override fun onSuccess(eCouponList: List<Coupon2>) {
                    // isRefresh is true when the caller found a stored pending coupon id.
                    if (isRefresh) {
                        var shouldCollect = true
                        // If the list has no matching first-download coupon in an uncollected
                        // state, the pending keys are dropped and the list is shown as in a plain
                        // load. Example: pending id 42 with status COLLECTED leaves shouldCollect
                        // false.
                        if (couponPrefs.preferences.getBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", false)) {
                            val toFind = couponPrefs.preferences.getLong("com.torlanix.module.coupon.pending_coupon_id", -1)
                            // A pending first-download coupon is only collected while it is still uncollected.
                            shouldCollect = false
                            for (coupon in eCouponList) {
                                if (toFind == coupon.couponId
                                    && coupon.isFirstDownload
                                    && Coupon2.CouponStatus.COLLECTED != coupon.status
                                    && Coupon2.CouponStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED != coupon.status
                                ) {
                                    shouldCollect = true
                                    break
                                }
                            }
                            if (!shouldCollect) {
                                clearPendingCoupon()
                                couponList = buildDisplayList(filterByType(eCouponList, type))
                                view.setCouponList(couponList)
                                view.refresh()
                            }
                        }
                        // A pending coupon that is not first-download skips the check above, so it
                        // always reaches this point.
                        if (shouldCollect) {
                            // With the flag off, the pending coupon is dropped and the view is
                            // only refreshed.
                            if (!FeatureFlags.isEnabled()) {
                                clearPendingCoupon()
                                view.refresh()
                            } else {
                                val couponId = couponPrefs.preferences.getLong("com.torlanix.module.coupon.pending_coupon_id", -1)
                                val isFirstDownload = couponPrefs.preferences.getBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", false)
                                val pref = repository.promotionSharePreferenceHelper.preferences
                                // With the auto-draw flag set, a first-download coupon uses that
                                // flag once. It is reset with commit, which writes synchronously,
                                // and the pending keys are kept instead of collecting now.
                                if (isFirstDownload && pref.getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)) {
                                    val editor = pref.edit()
                                    editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)
                                    editor.commit()
                                    view.showLoading()
                                } else {
                                    // Collection runs asynchronously, so the pending keys are
                                    // cleared without waiting for its result.
                                    collectCoupon(couponId, isFirstDownload)
                                    clearPendingCoupon()
                                }
                            }
                        }
                    } else {
                        // A plain load filters to this tab's type, then groups and shows the
                        // coupons.
                        couponList = buildDisplayList(filterByType(eCouponList, type))
                        view.setCouponList(couponList)
                        view.refresh()
                    }
                    // The available count is grouped from the unfiltered list, so coupons of every
                    // type returned are counted.
                    if (repository.isEnableClaimAll) {
                        if (type == CouponType2.ECOUPON && !hasReportedAvailable) {
                            val couponStatusMap = groupByStatus(eCouponList)
                            val availableList = couponStatusMap[CouponStatus.AVAILABLE]
                            if (availableList != null && !availableList.isEmpty()) {
                                hasReportedAvailable = true
                                view.showMessage(availableList.size)
                            }
                        }
                    }
                }
            })
            .let {
                disposables.addDisposable(it)
            }
    }

    // region Lifecycles:
    override fun onResume() {
        // Null counts as not skipping.
        val shouldSkipNextResume: Boolean = skipNextResume ?: false
        if (shouldSkipNextResume) {
            skipNextResume = null
        } else {
            // Any stored pending id other than -1 makes the refresh try that collection.
            val isFlagEnabled = couponPrefs.preferences.getLong("com.torlanix.module.coupon.pending_coupon_id", -1) != -1L
            setLoading(isFlagEnabled)
        }

        // Subscribes to coupon events again on every resume. CouponRefreshConsumer receives this
        // presenter.
        eventSubscription?.dispose()
        eventSubscription = couponEvents.events
            .subscribe(CouponRefreshConsumer(this))
    }

    /**
     * Cancels every request in the bag and the event subscription. The next onResume starts them
     * again.
     */
    override fun onStop() {
        disposables.clearDisposables()
        eventSubscription?.dispose()
    }
    // endregion

    // region internals:
    @VisibleForTesting
    class ByStartTimeComparator : Comparator<Coupon2> {
        override fun compare(o1: Coupon2, o2: Coupon2): Int { // Ascending by startDateTime.
            val lhs = o1.startDateTime.timeLong
            val rhs = o2.startDateTime.timeLong
            // Comparing explicitly avoids the overflow that subtracting two longs can cause. Equal
            // times give 0, and Collections.sort is stable, so ties keep their input order.
            return if (lhs < rhs) -1 else if (lhs == rhs) 0 else 1
        }
    }

    /**
     * Used for both collected groups, with ties kept in input order as above.
     */
    @VisibleForTesting
    class ByEndTimeComparator : Comparator<Coupon2> {
        override fun compare(o1: Coupon2, o2: Coupon2): Int { // Ascending by endDateTime
            val lhs = o1.endDateTime.timeLong
            val rhs = o2.endDateTime.timeLong
            return if (lhs < rhs) -1 else if (lhs == rhs) 0 else 1
        }
    }

    /**
     * These display groups are separate from Coupon2.CouponStatus. HIDDEN holds the coupons
     * buildDisplayList never shows.
     */
    private enum class CouponStatus {
        COLLECTED,
        COLLECTED_NOT_STARTED,
        AVAILABLE,
        INVALID,
        UNQUALIFIED,
        HIDDEN,
    }
    // endregion

    companion object {
        /**
         * Maps each coupon's server status to a display group. All six keys are created first, so
         * a lookup of any group never returns null. The rules differ for first-download coupons
         * and depend on the feature flag.
         */
        private fun groupByStatus(eCouponList: List<Coupon2>): HashMap<CouponStatus, ArrayList<Coupon2>> {
            val couponStatusMap = hashMapOf<CouponStatus, ArrayList<Coupon2>>()
            couponStatusMap[CouponStatus.COLLECTED] = arrayListOf()
            couponStatusMap[CouponStatus.COLLECTED_NOT_STARTED] = arrayListOf()
            couponStatusMap[CouponStatus.AVAILABLE] = arrayListOf()
            couponStatusMap[CouponStatus.UNQUALIFIED] = arrayListOf()
            couponStatusMap[CouponStatus.INVALID] = arrayListOf()
            couponStatusMap[CouponStatus.HIDDEN] = arrayListOf()

            for (coupon in eCouponList) {
                val key = when {
                    // For first-download coupons with the flag on, collected, before-use and
                    // after-use statuses all count as COLLECTED, so none of them lands in
                    // COLLECTED_NOT_STARTED.
                    coupon.isFirstDownload -> {
                        if (FeatureFlags.isEnabled()) {
                            when (coupon.status) {
                                Coupon2.CouponStatus.COLLECTED,
                                Coupon2.CouponStatus.BEFORE_USE_TIME,
                                Coupon2.CouponStatus.AFTER_USE_TIME ->
                                    CouponStatus.COLLECTED

                                Coupon2.CouponStatus.AVAILABLE ->
                                    CouponStatus.AVAILABLE

                                Coupon2.CouponStatus.UNQUALIFIED ->
                                    CouponStatus.UNQUALIFIED

                                Coupon2.CouponStatus.NO_MORE_COUPONS ->
                                    CouponStatus.INVALID

                                else ->
                                    CouponStatus.HIDDEN
                            }
                        } else {
                            // With the flag off, unqualified first-download coupons appear as
                            // AVAILABLE and get a Collect row, while collected ones are HIDDEN.
                            when (coupon.status) {
                                Coupon2.CouponStatus.AVAILABLE,
                                Coupon2.CouponStatus.UNQUALIFIED ->
                                    CouponStatus.AVAILABLE

                                Coupon2.CouponStatus.NO_MORE_COUPONS ->
                                    CouponStatus.INVALID

                                else ->
                                    CouponStatus.HIDDEN
                            }
                        }
                    }

                    else -> {
                        when (coupon.status) {
                            // Ordinary coupons get their own not-started group for
                            // BEFORE_USE_TIME, while AFTER_USE_TIME falls through to HIDDEN.
                            Coupon2.CouponStatus.BEFORE_USE_TIME ->
                                CouponStatus.COLLECTED_NOT_STARTED

                            Coupon2.CouponStatus.COLLECTED ->
                                CouponStatus.COLLECTED

                            Coupon2.CouponStatus.AVAILABLE ->
                                CouponStatus.AVAILABLE

                            // Without the flag, unqualified coupons become available rows with a
                            // Collect action.
                            Coupon2.CouponStatus.UNQUALIFIED ->
                                if (FeatureFlags.isEnabled()) {
                                    CouponStatus.UNQUALIFIED
                                } else {
                                    CouponStatus.AVAILABLE
                                }

                            Coupon2.CouponStatus.NO_MORE_COUPONS ->
                                CouponStatus.INVALID

                            else ->
                                CouponStatus.HIDDEN
                        }
                    }
                }
                // Every key was created above, so the add always takes place.
                couponStatusMap[key]?.add(coupon)
            }
            return couponStatusMap
        }

        /**
         * Keeps the coupons that match the tab type. Any other type yields an empty list, which
         * buildDisplayList returns as no rows.
         */
        private fun filterByType(eCouponList: List<Coupon2>, filterType: CouponType2): ArrayList<Coupon2> {
            val filteredList = arrayListOf<Coupon2>()
            when (filterType) {
                CouponType2.ECOUPON ->
                    for (coupon in eCouponList) {
                        if (coupon.isEcoupon) {
                            filteredList.add(coupon)
                        }
                    }

                CouponType2.GIFT_COUPON ->
                    for (coupon in eCouponList) {
                        if (coupon.isGift) {
                            filteredList.add(coupon)
                        }
                    }

                CouponType2.SHIPPING_COUPON ->
                    for (coupon in eCouponList) {
                        if (ECouponTypeMapper.isShippingCoupon(coupon.type)) {
                            filteredList.add(coupon)
                        }
                    }

                else -> {
                }
            }
            return filteredList
        }
    }
}
