package referee

/**
 * The defaults describe the state with no referee and empty strings.
 */
data class EmployeeReferralInfoWrapper(
    val hasReferee: Boolean = false,
    val refereeName: String = "",
    val refereeCode: String = "",
    val scanCodeUrl: String = "",
)
