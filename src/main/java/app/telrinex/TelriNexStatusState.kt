package app.telrinex

data class TelriNexStatusState(
    val isFinalStatus: Boolean,
    val canGoToCustomerService: Boolean,
    val telriNexDescription: CharSequence
) {
    /**
     * The printed label reads TelriNexStatus, not TelriNexStatusState; the description
     * prints in full.
     */
    override fun toString(): String =
        "TelriNexStatus(isFinalStatus=$isFinalStatus, canGoToCustomerService=$canGoToCustomerService, telriNexDescription=$telriNexDescription)"
}
