/*
 * Fetches coupon barcodes, coupon details, coupon status, store location lists and store (O2O)
 * coupon details, and sends coupon-use requests, turning each response into a CouponOffline, a
 * data model or a CouponVerifyException. Most requests run inside runOrFallback, which lets
 * coroutine cancellation through and replaces any other failure with an error built by a factory
 * from dispatchers. Responses with a return code are sorted by ApiReturnCode.from: success builds
 * the result, and every other code throws, either as a named error code or as a serial error made
 * of a ServiceHost, a group code, a detail code and PageType.CouponOfflineUse. verifyShopCoupon
 * hands its response to shopCouponCodes; the other methods do not call one another.
 */
package app.coupon.offline

import android.content.Context
import app.api.continuation.CouponApiClient
import app.api.continuation.O2OApiClient
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.CouponVerifyException.ErrorCode.GET_DATA_ERROR
import com.torlanix.module.coupon.service.CouponVerifyException.ErrorCode.OVER_USE_DATE
import config.AppConfigUtils
import app.errorcode.ErrorSerialFormat.PageType
import app.errorcode.ErrorSerialFormat.ServiceHost
import prefs.PrefsRepo
import returncode.ApiReturnCode
import service.CouponService
import app.util.StringUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no mutable state of its own; each public method calls one client method and either returns
 * a mapped result or throws.
 */
internal class CouponOfflineUseRepo(
    private val prefs: PrefsRepo,
    private val context: Context,
) {
    private val service: CouponService = CouponService.instance
    /**
     * Source of the error factories passed to runOrFallback; a factory is called only when its
     * wrapped request throws.
     */
    private val dispatchers = VerifyErrorFactories()

    /*
     * [Function] getCouponBarcode
     * [Description]
     *  1. 取得條碼資訊
     */
    @Throws(Exception::class)
    suspend fun getCouponBarcode(
        couponType: String,
        campaignId: Long,
        campaignSlaveId: Long,
        isUsingCustomVerificationCode: Boolean,
    ): CouponOffline {
        // If the request throws, eCoupon001Error is thrown in its place; a response that arrives
        // is judged by its returnCode below.
        val couponBarcode = runOrFallback(
            block = {
                CouponApiClient.getCouponBarcode(
                    couponType,
                    AppConfigUtils.getMinAppVersion(),
                    campaignId,
                    campaignSlaveId,
                    AppConfigUtils.getMaxPageSize(),
                    isUsingCustomVerificationCode,
                )
            },
            error = dispatchers.eCoupon001Error,
        )

        return when (ApiReturnCode.from(couponBarcode.returnCode)) {
            // success
            ApiReturnCode.API0001 -> {
                val data = couponBarcode.barcodeData
                    ?: throw CouponVerifyException(GET_DATA_ERROR)

                // Uses the QR code when it is neither null nor empty, and otherwise campaignCode;
                // for example, qrCode "" with campaignCode "A1" gives "A1".
                val value = when {
                    !data.qrCode.isNullOrEmpty() -> data.qrCode
                    else -> data.campaignCode
                }

                CouponOffline().apply {
                    this.campaignId = data.campaignId
                    this.campaignSlaveId = data.campaignSlaveId
                    this.barcodeType = data.barcodeType
                    // Every CouponOffline built in this class sets rawId to 0.
                    this.rawId = 0
                    this.usingCustomVerificationCode = data.isUsingCustomVerificationCode
                    this.vipMemberBarCode = data.vipMemberBarCode
                    this.barcodeValue = value
                    this.campaignCode1 = data.campaignCode1
                    this.campaignCode2 = data.campaignCode2
                    this.campaignCode3 = data.campaignCode3
                    this.usingDateTime = data.usingDateTime
                    this.usingStore = data.usingStore
                    this.exchangeLocationId = data.exchangeLocationId
                }
            }

            // API0002 and API0003 map to named error codes, while API0009 and any unlisted code
            // become serial errors under group "001" with detail "09" or "10".
            ApiReturnCode.API0002 -> throw CouponVerifyException(GET_DATA_ERROR)

            ApiReturnCode.API0003 -> throw CouponVerifyException(OVER_USE_DATE)

            ApiReturnCode.API0009 -> throw CouponVerifyException(
                ServiceHost.ECoupon,
                "001",
                "09",
                PageType.CouponOfflineUse
            )

            // 未知錯誤
            else -> throw CouponVerifyException(
                ServiceHost.ECoupon,
                "001",
                "10",
                PageType.CouponOfflineUse
            )
        }
    }

    /*
     * [Function] getCouponDetail
     * [Description]
     *  1. 取得優惠券內容詳情
     */
    @Throws(Exception::class)
    suspend fun getCouponDetail(campaignId: Long, campaignSlaveId: Long): ECouponDetail {

        val responseData = runOrFallback(
            block = {
                CouponApiClient.getCouponDetail(
                    campaignId,
                    campaignSlaveId,
                    AppConfigUtils.getMaxPageSize()
                )
            },
            error = dispatchers.eCoupon003Error
        )

        // The return code is bound to a name so the else branch can pick the detail code: API0002
        // gives "02", API0009 gives "09" and any other code gives "10", all under group "003".
        return when (val returnCode = ApiReturnCode.from(responseData.ReturnCode)) {
            ApiReturnCode.API0001 -> {
                // A success without a detail becomes the "003"/"01" error.
                responseData.Data?.apply {
                    // SlaveId is overwritten with the requested campaignSlaveId, so the caller
                    // gets back the id it asked for whatever the response held.
                    this.SlaveId = campaignSlaveId
                } ?: throw CouponVerifyException(
                    ServiceHost.ECoupon,
                    "003",
                    "01",
                    PageType.CouponOfflineUse
                )
            }

            else -> throw CouponVerifyException(
                ServiceHost.ECoupon,
                "003",
                when (returnCode) {
                    ApiReturnCode.API0002 -> "02"
                    ApiReturnCode.API0009 -> "09"
                    else -> "10"
                },
                PageType.CouponOfflineUse
            )
        }
    }

    /*
     * [Function] getCouponStatus
     * [Description]
     *  1. 優惠券查詢
     */
    @Throws(Exception::class)
    suspend fun getCouponStatus(
        campaignId: Long,
        campaignSlaveId: Long,
        memberCode: String
    ): ECouponMemberECouponStatusList {
        // Arguments are positional: campaignId is sent as a string, a fixed "0" goes third, and
        // the minimum app version is converted to Long.
        val requestBody = ECouponStatusListBody(
            campaignId.toString(),
            campaignSlaveId,
            "0",
            AppConfigUtils.getMaxPageSize(),
            memberCode,
            AppConfigUtils.getMinAppVersion().toLong()
        )

        // This call is not wrapped in runOrFallback, so its exceptions reach the caller unchanged.
        val responseBody = CouponApiClient.getCouponStatusList(requestBody)
        // Only the first status entry is returned; an empty list gives a default-constructed
        // ECouponMemberECouponStatusList rather than null or an error.
        return responseBody.MemberECouponStatusList.firstOrNull()
            ?: ECouponMemberECouponStatusList()
    }

    /*
     * [Function] getLocationDetailList
     * [Description]
     *  1. 取得商家據點資訊
     */
    @Throws(Exception::class)
    suspend fun getLocationDetailList(locationIds: List<Int>): List<LocationListDataList> {
        // Also unwrapped: only a NullPointerException is caught and turned into an empty list, and
        // any other exception propagates.
        return try {
            CouponApiClient.getLocationDetailList(
                LocationDetailListRequest(
                    AppConfigUtils.getMinAppVersion(),
                    locationIds
                )
            ).data
        } catch (@Suppress("SwallowedException") e: NullPointerException) {
            emptyList()
        }
    }

    /*
     * [Function] getShopCouponDetail
     * [Description]
     *  1. 取得 O2O 優惠券內容
     */
    @Throws(Exception::class)
    suspend fun getShopCouponDetail(couponId: Long): PhpCouponItem {

        // A failed request becomes o2oApi002Error; an empty feed becomes group "002" with detail
        // "01" under ServiceHost.O2OApi2.
        val shopCouponDetail = runOrFallback(
            block = { O2OApiClient.getShopCouponDetail(couponId) },
            error = dispatchers.o2oApi002Error
        )

        val couponItem = shopCouponDetail.feed.firstOrNull()
            ?: throw CouponVerifyException(
                ServiceHost.O2OApi2,
                "002",
                "01",
                PageType.CouponOfflineUse
            )

        // The origin type is passed through StringUtils.normalize before matching. Only the five
        // listed values pass, and any other value throws COUPON_TYPE_UNKNOWN. The match is only a
        // check: the item itself is returned unchanged.
        when (StringUtils.normalize(couponItem.coupon.serial_number_origin_type)) {
            "shopsinglecode",
            "familyfamiport",
            "familycoupon",
            "torlanix",
            "shop" -> Unit
            else -> throw CouponVerifyException(CouponVerifyException.ErrorCode.COUPON_TYPE_UNKNOWN)
        }
        return couponItem
    }

    /*
     * [Function] verifyCoupon
     * [Description]
     *  1. 優惠券核銷
     */
    @Throws(Exception::class)
    suspend fun verifyCoupon(campaignId: Long, campaignSlaveId: Long): CouponOffline {

        // Same shape as getCouponBarcode, but it uses group "002" and the eCoupon002Error factory,
        // and the request also sends the default locale.
        val couponVerifyItem = runOrFallback(
            block = {
                CouponApiClient.verifyCoupon(
                    AppConfigUtils.getMinAppVersion(),
                    campaignId,
                    campaignSlaveId,
                    AppConfigUtils.getDefaultLocale()
                )
            },
            error = dispatchers.eCoupon002Error
        )

        return when (ApiReturnCode.from(couponVerifyItem.ReturnCode)) {
            // success
            ApiReturnCode.API0001 -> {
                val data = couponVerifyItem.Data

                CouponOffline().apply {
                    this.campaignId = data.ECouponId
                    this.campaignSlaveId = data.ECouponSlaveId
                    this.barcodeType = data.BarCodeTypeDef
                    this.rawId = 0
                    this.usingCustomVerificationCode = data.IsUsingCustomVerificationCode
                    this.vipMemberBarCode = data.VipMemberBarCode
                    // The coupon code itself becomes barcodeValue, and usingStore is set to null
                    // below. In getCouponBarcode, by contrast, a QR code can take that place and
                    // the store is kept.
                    this.barcodeValue = data.ECouponCode
                    this.campaignCode1 = data.ECouponCustomVerificationCode1
                    this.campaignCode2 = data.ECouponCustomVerificationCode2
                    this.campaignCode3 = data.ECouponCustomVerificationCode3
                    this.usingDateTime = data.UsingDateTime
                    this.usingStore = null
                    this.exchangeLocationId = data.ExchangeLocationId
                }
            }

            ApiReturnCode.API0002 -> throw CouponVerifyException(GET_DATA_ERROR)

            ApiReturnCode.API0003 -> throw CouponVerifyException(OVER_USE_DATE)

            ApiReturnCode.API0009 -> throw CouponVerifyException(
                ServiceHost.ECoupon,
                "002",
                "09",
                PageType.CouponOfflineUse
            )

            else -> throw CouponVerifyException(
                ServiceHost.ECoupon,
                "002",
                "10",
                PageType.CouponOfflineUse
            )
        }
    }

    /*
     * [Function] verifyShopCoupon
     * [Description]
     *  1. O2O 核銷優惠券
     */
    @Throws(Exception::class)
    suspend fun verifyShopCoupon(couponId: Long): CouponOffline {
        // The location is read from prefs twice, once for latitude and once for longitude; if the
        // request throws, o2oApi001Error is thrown instead.
        val phpCouponUseStatus = runOrFallback(
            block = {
                O2OApiClient.verifyShopCoupon(
                    couponId,
                    prefs.getLocation().latitude,
                    prefs.getLocation().longitude
                )
            },
            error = dispatchers.o2oApi001Error
        )

        // Any status other than exactly "success" (a case-sensitive comparison) throws group "001"
        // with detail "01" under ServiceHost.O2OApi2.
        if (!phpCouponUseStatus.status.equals("success")) {
            throw CouponVerifyException(
                ServiceHost.O2OApi2,
                "001",
                "01",
                PageType.CouponOfflineUse
            )
        }

        // The coupon element in the use response is turned into the displayed codes by
        // shopCouponCodes, keyed by the requested couponId.
        return shopCouponCodes(phpCouponUseStatus.coupon, couponId)
    }

    /** The codes of a store (O2O) coupon [coupon] (the use's answer, or its detail) as the offline-use page shows them. */
    fun shopCouponCodes(coupon: PhpCouponElement, couponId: Long): CouponOffline {
        with(coupon) {
            val serialNumber1 = serial_number1
            val serialNumber2 = serial_number2
            val serialNumber3 = serial_number3
            val serialNumBarcodeType = serial_number_barcode_type

            // A store coupon shows its three serial numbers as custom verification codes:
            // usingCustomVerificationCode is true, barcodeValue and vipMemberBarCode are null,
            // campaignSlaveId and exchangeLocationId are 0, and campaignId is the couponId passed
            // in.
            return CouponOffline().apply {
                this.campaignId = couponId
                this.campaignSlaveId = 0
                this.barcodeType = serialNumBarcodeType
                this.rawId = 0
                this.usingCustomVerificationCode = true
                this.vipMemberBarCode = null
                this.barcodeValue = null
                this.campaignCode1 = serialNumber1
                this.campaignCode2 = serialNumber2
                this.campaignCode3 = serialNumber3
                this.usingDateTime = null
                this.usingStore = null
                this.exchangeLocationId = 0
            }
        }
    }

    /**
     * Returns the result of block as is. Its only other outcomes are a rethrown cancellation or
     * the throwable that error builds.
     */
    suspend fun <T> runOrFallback(block: suspend () -> T, error: () -> Throwable): T {
        return try {
            block()
        } catch (e: CancellationException) {
            // This clause must stay before the Exception clause: CancellationException is itself
            // an Exception, and catch clauses are tried in order, so coroutine cancellation would
            // otherwise be turned into the mapped error.
            throw e
        } catch (@Suppress("SwallowedException") e: Exception) {
            // Any other exception from block, including the network or parsing failure, is replaced
            // by the mapped error, so callers only ever see the error factory's throwable and the
            // original cause is dropped.
            throw error()
        }
    }
}
