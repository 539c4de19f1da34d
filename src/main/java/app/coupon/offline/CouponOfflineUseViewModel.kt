package app.coupon.offline

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.barcode.BarcodeClient
import app.couponmodel.BarcodeInfo
import app.couponmodel.CouponVerifiedInfo
import barcode.BarcodeFormat
import barcode.BarcodeItem
import barcode.CouponCodeWrapper
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Whether the offline-use page is loading (its progress bar shows) or done. */
enum class LoadingState { Loading, Done }

/**
 * The offline-use page: what it shows of the coupon ([displayData]), the codes the cashier scans
 * ([barcode]), when and where the coupon was used ([verifiedInfo]) and what went wrong ([error]).
 * A store (O2O) coupon, the one the store coupon page hands with its texts, shows its copy's codes at once when
 * the store's POS scans them (CouponVerificationType.POSScan), else once used in the app; an e-coupon shows the code
 * of the member's copy [info].couponCode at once.
 */
class CouponOfflineUseViewModel internal constructor(
    private val repo: CouponOfflineUseRepo,
    private val barcodeClient: Lazy<BarcodeClient>,
    private val context: Context,
    val info: CouponOfflineUseActivityInfo,
    private val givenDisplayData: CouponOfflineUseDisplayData?,
) : ViewModel() {

    /** The error codes the page tells apart: CouponVerifyException's. */
    object ErrorCode {
        val UNKNOWN = CouponVerifyException.ErrorCode.UNKNOWN
        val SYSTEM_ERROR = CouponVerifyException.ErrorCode.SYSTEM_ERROR
        val UNKNOWN_WITH_DISPLAY_CODE = CouponVerifyException.ErrorCode.UNKNOWN_WITH_DISPLAY_CODE
        val OVER_USE_DATE = CouponVerifyException.ErrorCode.OVER_USE_DATE
        val GET_DATA_ERROR = CouponVerifyException.ErrorCode.GET_DATA_ERROR
        val COUPON_TYPE_UNKNOWN = CouponVerifyException.ErrorCode.COUPON_TYPE_UNKNOWN
    }

    val loadingState = MutableLiveData<LoadingState>()
    val displayData = MutableLiveData<CouponOfflineUseDisplayData>()
    val barcode = MutableLiveData<BarcodeInfo>()
    val verifiedInfo = MutableLiveData<CouponVerifiedInfo>()
    val error = MutableLiveData<CouponVerifyException>()

    private val isShopCoupon get() = info.couponType == CouponType.Store && givenDisplayData != null

    /** Loads the coupon and its codes ([showLoading]: with the progress bar). */
    suspend fun refresh(showLoading: Boolean) = run(showLoading) {
        if (isShopCoupon) {
            val item = repo.getShopCouponDetail(info.couponId)
            displayData.value = givenDisplayData ?: CouponOfflineUseDisplayData.fromShopCoupon(context, item)
            if (info.verificationType == CouponVerificationType.POSScan) show(repo.shopCouponCodes(item.coupon, info.couponId))
        } else {
            displayData.value = givenDisplayData ?: detailDisplayData()
            val offline = repo.getCouponBarcode(info.couponType.value, info.couponId, info.couponCode, false)
            show(offline)
        }
    }

    /** The member uses the coupon at the store now: the used coupon's codes, time and store show. */
    suspend fun verify() = run(true) {
        val offline = if (isShopCoupon) repo.verifyShopCoupon(info.couponId) else repo.verifyCoupon(info.couponId, info.couponCode)
        show(offline)
    }

    private suspend fun detailDisplayData(): CouponOfflineUseDisplayData? {
        val detail = repo.getCouponDetail(info.couponId, info.couponCode)
        val status = repo.getCouponStatus(info.couponId, info.couponCode, info.couponType.value)
        val coupon = CouponService.instance.convert(detail, status, Date(), null, null, null, null)
        return CouponOfflineUseDisplayData.fromCoupon(coupon, context)
    }

    private suspend fun show(offline: CouponOffline) {
        val format = BarcodeFormat.from(offline.barcodeType)
        val codes = if (offline.usingCustomVerificationCode) {
            listOf(offline.campaignCode1, offline.campaignCode2, offline.campaignCode3)
        } else {
            listOf(offline.barcodeValue)
        }
        val items = codes.filterNotNull().filter { it.isNotEmpty() }.map { draw(it, format) }
        val wrappers = mutableListOf<CouponCodeWrapper>()
        if (items.isNotEmpty()) {
            wrappers.add(CouponCodeWrapper.OfflineCouponWrapper(items, offline.usingStore, null))
        }
        offline.vipMemberBarCode?.takeIf { it.isNotEmpty() }?.let {
            wrappers.add(CouponCodeWrapper.MemberCodeWrapper(draw(it, BarcodeFormat.CODE_128)))
        }
        barcode.value = BarcodeInfo(wrappers)
        if (offline.usingDateTime != null) {
            val storeName = offline.usingStore ?: offline.exchangeLocationId?.let { id ->
                repo.getLocationDetailList(listOf(id.toInt())).firstOrNull()?.name
            }
            verifiedInfo.value = CouponVerifiedInfo(formatDate(offline.usingDateTime), storeName)
        }
    }

    private suspend fun draw(code: String, format: BarcodeFormat): BarcodeItem =
        if (format == BarcodeFormat.None) BarcodeItem(code, null, format)
        else barcodeClient.value.generate(code, format) ?: BarcodeItem(code, null, format)

    private suspend fun run(showLoading: Boolean, block: suspend () -> Unit) {
        if (showLoading) loadingState.value = LoadingState.Loading
        try {
            block()
        } catch (e: CouponVerifyException) {
            error.value = e
        } catch (e: Exception) {
            error.value = CouponVerifyException(CouponVerifyException.ErrorCode.SYSTEM_ERROR)
        } finally {
            loadingState.value = LoadingState.Done
        }
    }

    /** A web API date ("/Date(millis+0000)/") as "yyyy/MM/dd HH:mm"; other texts as they are. */
    private fun formatDate(text: String?): String? {
        val millis = text?.let { Regex("""/Date\((-?\d+)""").find(it)?.groupValues?.get(1)?.toLongOrNull() } ?: return text
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(millis))
    }
}
