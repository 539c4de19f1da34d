/*
 * Models the outcome of a transfer as a closed set: three payload-free states (pending, idle,
 * completed), three error states that each carry a message, and a double-confirm state carrying
 * the country code and phone number to be checked again.
 */
package app.payment.model

/**
 * 轉帳狀態.
 */
sealed class TransferResult {

    object Pending : TransferResult()

    object Idle : TransferResult()

    object Completed : TransferResult()

    /**
     * 轉帳時優惠券驗證錯誤.
     */
    data class OnTransferCouponInvalidError(val message: String) : TransferResult()

    /**
     * 轉帳時錯誤.
     */
    data class OnTransferError(val message: String) : TransferResult()

    /**
     * 手機號碼驗證失敗.
     */
    data class OnPhoneCheckError(val message: String) : TransferResult()

    /**
     * 第二次輸入驗證訊息.
     * @param countryCode 國碼.
     * @param phoneNumber 電話號碼.
     */
    data class TransferDoubleConfirm(
        val countryCode: String,
        val phoneNumber: String,
    ) : TransferResult()
}
