package referee

/**
 * The member's referring employee (the referee profile's name, code and the scan-code link its QR code
 * shows); the defaults describe the state with no referee and empty strings.
 */
data class EmployeeReferralInfoWrapper(
    val isEmployeeReferral: Boolean = false,
    val employeeName: String = "",
    val employeeCode: String = "",
    val employeeReferralCode: String = "",
)
