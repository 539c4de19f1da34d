/*
 * Wraps the coupon screens' data calls behind RxJava and coroutine interfaces: coupon details, a
 * coupon's product and category pages, member statuses, the member's coupon list, and collecting
 * coupons by code or by id. Most Rx calls pass request errors to the status repository's error
 * consumer before mapping. Several calls fall back to a default value through single() when the
 * stream completes empty. Suspend calls used from Rx run under runBlocking inside fromCallable on
 * the IO scheduler, and their results arrive on the main thread. The repo also holds
 * isEnableClaimAll, which ECouponListFilter writes whenever it maps a list.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.category.Category
import app.coupon.repo.CategoryListExtractor
import app.coupon.repo.ECouponProductListFunction
import app.coupon.repo.ProductListExtractor
import membercollection.MemberCollectionIdFetcher
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.coupon.CouponListPageQuery
import com.torlanix.retrofit.TorlaNixApiClient
import identity.IdManager
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import app.api.continuation.CouponApiClient
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import vallelor.Coupon2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.continuation.O2OApiClient
import app.api.continuation.await
import app.coupon4.ECouponStore
import app.coupon.repo.ECouponStatusRepository
import app.settings.AppConfig
import app.settings.CouponType2
import status.ApiReturnCode
import transformer.ApiResultTransformer

/**
 * The shop id goes into the status request and into each Coupon2 built here. The id manager
 * supplies the app guid that is sent when collecting coupons.
 */
class CouponMainRepo(val mCouponManager: CouponService, val mPromotionSharePreferenceHelper: ECouponStore, val couponService: ECouponStatusRepository, val shopId: Int, private val mIdManager: IdManager) {
    companion object {

        val EMPTY_STATUS_LIST = ECouponStatusList()

        /**
         * Returned by getMemberECouponStatusList when the status stream completes without an item.
         */
        private val EMPTY_MEMBER_STATUS_LIST = ECouponMemberECouponStatusList()
    }

    /**
     * Read once when the repo is built from AppConfig.getMaxPageSize(). It is then sent as the
     * seller id in the detail, status, code and collect requests.
     */
    val sellerId = AppConfig.getMaxPageSize()
    val cachedItems = ArrayList<Any>()

    /**
     * ECouponListFilter writes this from the first item of each successful list response. It is
     * false when that list is empty.
     */
    var isEnableClaimAll: Boolean = false

    /** The status repository, whose error consumer logs the coupon calls' failures (the points-exchange list's name). */
    val errorHandler: ECouponStatusRepository get() = couponService

    /** The coupon service, as the list builders name it (it works out each coupon's state). */
    val couponManager: CouponService get() = mCouponManager

    /** The coupon store (its preferences hold the first-download flags), as the list presenter names it. */
    val promotionSharePreferenceHelper: ECouponStore get() = mPromotionSharePreferenceHelper

    /** The member's statuses by e-coupon id; a later entry for the same id replaces an earlier one. */
    fun createECouponStatusList(statusList: ECouponStatusList): HashMap<Long, ECouponMemberECouponStatusList> {
        val map = HashMap<Long, ECouponMemberECouponStatusList>()
        // A null status list yields an empty map.
        statusList.MemberECouponStatusList?.forEach { map[it.ECouponId] = it }
        return map
    }
    /**
     * Runs the coupon-list-page GraphQL query with the configured minimum app version. It returns
     * null when the response or its data is null.
     */
    suspend fun getAllMelreVioList(): CouponListPageQuery.Data? {
        val minAppVersion = AppConfig.minAppVersion
        val query = CouponListPageQuery(minAppVersion)
        // Only the network await moves to the IO dispatcher; the rest runs in the caller's
        // context.
        val response = withContext(Dispatchers.IO) {
            O2OApiClient.apolloClient.query(query).await()
        }
        return response?.data
    }


    /**
     * Request errors reach the error consumer first. Exceptions thrown by ECouponDetailMapper come
     * after doOnError, so they skip the consumer and go straight to the subscriber. An empty
     * stream gives a blank ECouponDetail, and more than one item is an error.
     */
    fun getECouponDetail(ECouponId: Long, slaveId: Long): Single<ECouponDetail> {
        return TorlaNixApiClient.getECouponDetail(ECouponId, slaveId, sellerId)
            .doOnError(couponService.errorConsumer)
            .map(ECouponDetailMapper(slaveId))
            .single(ECouponDetail())
    }

    /** The member's collections (MemberCollectionIdFetcher: "-1" first, then the ids when the feature is on). */
    fun getMemberCollectionIds(): Single<List<String>> =
        Single.fromCallable { runBlocking { MemberCollectionIdFetcher().fetchMemberCollectionIds() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** One page of the coupon's products in a category (0: all; an empty page when the answer is not API0001). */
    @Suppress("UNCHECKED_CAST")
    fun loadProductList(couponId: Long, categoryId: Int, pageIndex: Int, pageSize: Int, sortType: Int): Single<ECouponProductList> =
        (ApiResultTransformer.transform(TorlaNixApiClient.services.eCouponService.getECouponProductList(couponId, categoryId, pageIndex, pageSize, sortType))
            .doOnError(couponService.errorConsumer)
            .map(ECouponProductListFunction(ProductListExtractor.INSTANCE)) as Flowable<ECouponProductList>)
            .single(ECouponProductList(emptyList<Any>(), 0))

    /** The categories of the products the coupon applies to (none when the answer is not API0001). */
    @Suppress("UNCHECKED_CAST")
    fun loadCategoryList(couponId: Long): Single<List<Category>> =
        ApiResultTransformer.transform(TorlaNixApiClient.services.eCouponService.getECouponProductCategoryList(couponId))
            .doOnError(couponService.errorConsumer)
            .map { CategoryListExtractor.INSTANCE(it) as List<Category> }
            .single(emptyList())

    /**
     * The member id is sent as a string and the coupon type as its value. A single item is
     * expected, and an empty stream gives EMPTY_MEMBER_STATUS_LIST. Errors pass through without
     * going to the error consumer.
     */
    fun getMemberECouponStatusList(memberId: Long, slaveId: Long, eCouponType: CouponType2): Single<ECouponMemberECouponStatusList> {
        return couponService.getStatusList(memberId.toString(), slaveId, sellerId, eCouponType.value, shopId)
            .map(MemberECouponStatusMapper)
            .single(EMPTY_MEMBER_STATUS_LIST)
    }
    /**
     * The member's coupons of [couponType] (a CouponType2 value; null: all), the use period's end
     * nearest first, as the my-coupons list shows them: each with where it stands at the answer's
     * time (before, in or after its use period). A return code other than API0001 fails.
     */
    fun getCouponList(couponType: String?): Single<List<Coupon2>> =
        Single.fromCallable {
            // Blocks the IO thread until the suspend call returns. When CouponType.from gives null
            // for the type text, the request asks for all coupon types.
            val response = runBlocking {
                CouponApiClient.getMemberCouponList(
                    AppConfig.getMinAppVersion(), AppConfig.getMaxPageSize(), 0, AppConfig.getMaxPageSize(),
                    com.torlanix.data.model.ecoupon.v2.CouponType.from(couponType) ?: com.torlanix.data.model.ecoupon.v2.CouponType.All,
                    0L, CouponChannel.All, 0L, CouponSort.UsingCloseToFar, emptyList(),
                )
            }
            // The code is checked before any data is read, so a failing answer never yields a
            // partial list. The exception carries the returned code.
            if (ApiReturnCode.API0001.toString() != response.returnCode) throw CouponV2Exception(response.returnCode)
            // One timestamp serves the whole list, so every coupon is judged against the same
            // instant.
            val now = System.currentTimeMillis()
            // Missing data or a missing list yields an empty result rather than an error.
            response.data?.list.orEmpty().map { toCoupon(it, now) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** One of the member's coupons as a Coupon2 of this shop, where it stands at [now]. */
    private fun toCoupon(memberCoupon: MemberCoupon, now: Long): Coupon2 = Coupon2().apply {
        couponId = memberCoupon.couponId
        memberCouponId = memberCoupon.couponSlaveId
        name = memberCoupon.name
        typeCode = memberCoupon.typeDef
        ticketTag = memberCoupon.ticketDisplayText
        customId = memberCoupon.eCouponCustomId
        useStartDate = memberCoupon.usingStartDateTime
        useEndDate = memberCoupon.usingEndDateTime
        onlineUsable = memberCoupon.isOnline
        offlineUsable = memberCoupon.isOffline
        // Uses the repo's shop id, not a value from the response.
        shopId = this@CouponMainRepo.shopId.toLong()
        // The start check comes first, so a coupon whose start lies after now is BEFORE_USE_TIME
        // even if its end has also passed. A missing start counts as 0 (already started) and a
        // missing end as Long.MAX_VALUE (never ends). For example, with start 1000 and end 2000,
        // now 1500 gives COLLECTED, now 2500 gives AFTER_USE_TIME, and now 2000 still gives
        // COLLECTED because the comparison is strict.
        status = when {
            (memberCoupon.usingStartDateTime?.timeLong ?: 0L) > now -> Coupon2.CouponStatus.BEFORE_USE_TIME
            (memberCoupon.usingEndDateTime?.timeLong ?: Long.MAX_VALUE) < now -> Coupon2.CouponStatus.AFTER_USE_TIME
            else -> Coupon2.CouponStatus.COLLECTED
        }
    }

    /**
     * Returns the response body for page p, or null when the call returns null or there is no
     * body.
     */
    suspend fun getMyMelreVioList(p: Int): PhpCouponList? {
        return O2OApiClient.api2Service.getMyCoupon(p)?.body()
    }

    /** Collects the coupon a typed code stands for; a failure goes to the error consumer first. */
    fun takeCouponByCode(code: String, couponType: String): Flowable<MemberCouponSetupReturnData> =
        TorlaNixApiClient.services.eCouponService.takeCouponByCode(
            AppConfig.getMinAppVersion(), code, mIdManager.getString("com.torlanix.app.guid"), couponType, sellerId
        ).doOnError(couponService.errorConsumer)

    /**
     * There are two request paths. The first-download path sends only the coupon id and app guid,
     * and its result is mapped by return code right here. The normal path also sends the seller id
     * and coupon type value and is mapped by MemberCouponSetupMapper. In both paths, request
     * errors reach the error consumer before mapping.
     */
    fun collectECoupon(eCouponId: Long, isFirstDownload: Boolean, requestCouponType: CouponType2): Flowable<String> {
        return if (isFirstDownload) {
            ApiResultTransformer.transform(TorlaNixApiClient.services.eCouponService.setMemberFirstDownloadECouponByECouponId(eCouponId, mIdManager.getString("com.torlanix.app.guid")))
                .doOnError(couponService.errorConsumer)
                .map { o ->
                    if (o == null) {
                        // A null result counts as an unknown failure with no message or data.
                        throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, null, null)
                    }
                    if (ApiReturnCode.API0001.toString() == o.returnCode) {
                        // The store's first-download flag is marked on API0001, API0003 and
                        // API2001. API0002 and unknown codes leave it unchanged.
                        mPromotionSharePreferenceHelper.markFirstDownloadPicked()
                        o.getMessage()
                    } else {
                        when (o.returnCode) {
                            // This failure carries the server message and data so the caller can
                            // show them.
                            ApiReturnCode.API0002.toString() ->
                                throw CollectCouponException(CollectCouponException.ErrorType.FAIL, o.getMessage(), o.getData())
                            ApiReturnCode.API0003.toString() -> {
                                // The flag is marked before the throw, because no code after the
                                // throw would run.
                                mPromotionSharePreferenceHelper.markFirstDownloadPicked()
                                throw CollectCouponException(CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID, o.getMessage(), o.getData())
                            }
                            ApiReturnCode.API2001.toString() -> {
                                mPromotionSharePreferenceHelper.markFirstDownloadPicked()
                                throw CollectCouponException(CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED, o.getMessage(), o.getData())
                            }
                            else -> throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, o.getMessage(), o.getData())
                        }
                    }
                }!!
        } else
            ApiResultTransformer.transform(TorlaNixApiClient.services.eCouponService.setMemberECouponByECouponId(eCouponId, mIdManager.getString("com.torlanix.app.guid"), sellerId, requestCouponType.value))
                .doOnError(couponService.errorConsumer)
                .map(MemberCouponSetupMapper)!!
    }
}

/**
 * Joins the items' e-coupon ids into comma-separated text without brackets or spaces. For example,
 * ids 12 and 34 print as "[12, 34]" and become "12,34", and an empty list gives an empty string.
 * Every element must be an ECouponListItem, or the cast throws. The receiver is not used.
 */
fun CouponMainRepo.joinECouponIds(list: List<*>): String {
    val eCouponId = list.map { (it as ECouponListItem).ECouponId }
    val toString = eCouponId.toString()
    return toString.replace("[", "").replace("]", "").replace(", ", ",")
}
