/*
 * Closed set of dialog states for collecting a coupon: the idle state carries no data, and each
 * other state carries the message, store name or identifiers its dialog shows.
 */
package com.torlanix.module.coupon.uiv2.take

sealed interface CollectDialogState {
    object IdleDialog : CollectDialogState
    data class NotStartedDialog(
        val couponId: Long,
        val slaveId: Long,
        val startTime: Long,
        val message: String,
    ) : CollectDialogState

    data class CollectCheckDialog(val storeName: String) : CollectDialogState
    data class CollectSuccessDialog(val couponId: Long, val slaveId: Long, val message: String) :
        CollectDialogState

    data class CollectFailDialog(val message: String) : CollectDialogState
}
