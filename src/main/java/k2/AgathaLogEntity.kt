package k2

import app.analytics.agatha.AgathaEventData

/** One stored Agatha event with the metadata it was logged under; [id] is given by the database. */
data class AgathaLogEntity(
    val id: Long = 0,
    val userAgent: String,
    val event: String,
    val timestamp: Long,
    val data: List<AgathaEventData>?,
    val lang: String,
    val appVersionSha: String,
    val appVersion: String,
    val shopId: String,
    val market: String,
    val env: String,
    val guid: String?,
    val userId: String?,
    val osVersion: String,
    val deviceName: String,
    val platform: String,
)
