/*
 * Status snapshot with a default for every field, so it can be built from partial data; polling is
 * off by default, with an interval of 60.
 */
package app.telrinex

data class TelriNexStatusWrapper(
    val tradesOderGroupCode: String = "",
    val activeOrdersCount: Int = 0,
    val status: String = "",
    val message: String = "",
    val bookingPeriod: String = "",
    val address: String = "",
    val pollingInterval: Long = 60L,
    val isPollingEnable: Boolean = false,
    val progressList: List<ProgressWrapper> = listOf(),
    val progressExternalLink: String = "",
    val progressExternalLinkMessage: String = "",
)
