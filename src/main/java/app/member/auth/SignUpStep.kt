package app.member.auth

/**
 * Sign-up steps are keyed by string values. Lookup falls back to Unknown.
 */
enum class SignUpStep(val value: String) {

    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),

    ResetPassword("ResetPassword"),

    Unknown(""),
    ;

    companion object {

        @JvmStatic
        fun from(str: String?): SignUpStep {
            return SignUpStep.entries.firstOrNull { it.value == str }
                ?: Unknown
        }
    }

}
