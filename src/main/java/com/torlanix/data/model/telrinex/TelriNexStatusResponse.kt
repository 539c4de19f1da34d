/*
 * Gson models of the purchase-reminder status answer. TelriNexStatusResponse wraps
 * TelriNexStatusData, which holds the order count, one TelriNexDisplayedOrder with its
 * TelriNexProgress steps (each of which may carry a TelriNexExternalLink), and TelriNexPolling.
 * Gson maps each property by its SerializedName key rather than by its Kotlin name.
 */
package com.torlanix.data.model.telrinex

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The web API's answer on the member's store-delivery orders in progress (the purchase reminder,
 * TelriNexReminderRepo): how many are active, the one on display with its progress, and how
 * often to ask again.
 */
data class TelriNexStatusResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: TelriNexStatusData?,
)

data class TelriNexStatusData(
    @SerializedName("ActiveOrdersCount") val activeOrdersCount: Int?,
    @SerializedName("DisplayedOrder") val displayedOrder: TelriNexDisplayedOrder?,
    @SerializedName("Polling") val polling: TelriNexPolling?,
)

/**
 * The Kotlin name tradesOderGroupCode differs from its key TradesOrderGroupCode. Gson matches by
 * the annotation, so renaming the property leaves parsing unchanged.
 */
data class TelriNexDisplayedOrder(
    @SerializedName("TradesOrderGroupCode") val tradesOderGroupCode: String,
    @SerializedName("Status") val status: String,
    @SerializedName("StatusMessage") val statusMessage: String,
    @SerializedName("BookingPeriod") val bookingPeriod: String,
    @SerializedName("Address") val address: String,
    @SerializedName("Progress") val progress: List<TelriNexProgress>?,
)

/**
 * One step of the displayed order's progress. isLatestStatus flags the step the server marks as
 * latest, and time is read as a TorlanixDate.
 */
data class TelriNexProgress(
    @SerializedName("MainMessage") val mainMessage: String?,
    @SerializedName("SubMessage") val subMessage: String?,
    @SerializedName("Time") val time: TorlanixDate?,
    @SerializedName("Status") val status: String?,
    @SerializedName("IsLatestStatus") val isLatestStatus: Boolean?,
    @SerializedName("ExternalLinkInfo") val externalLinkInfo: TelriNexExternalLink?,
)

data class TelriNexExternalLink(
    @SerializedName("Url") val url: String?,
    @SerializedName("Message") val message: String?,
)

/**
 * Both fields are nullable, so a missing Polling key or value reaches callers as null.
 */
data class TelriNexPolling(
    @SerializedName("IntervalSeconds") val intervalSeconds: Long?,
    @SerializedName("IsEnable") val isEnable: Boolean?,
)
