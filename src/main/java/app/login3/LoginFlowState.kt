package app.login3

/**
 * How a login came about (the after-login steps differ): a login with an existing account, a
 * registration, a registration from the "open" flow (opening a member card), or a password reset.
 */
enum class LoginFlowState(private val registerFlow: Boolean, private val openFlow: Boolean) {
    FacebookLogin(false, false),
    FacebookRegister(true, false),
    FacebookRegisterOpenFlow(true, true),
    LineLogin(false, false),
    LineRegister(true, false),
    LineRegisterOpenFlow(true, true),
    ThirdPartyLogin(false, false),
    ThirdPartyRegister(true, false),
    ThirdPartyRegisterOpenFlow(true, true),
    TorlaNixRegister(true, false),
    TorlaNixRegisterOpenFlow(true, true),
    TorlaNixLogin(false, false),
    TorlaNixReset(false, false);

    fun isRegisterFlow(): Boolean = registerFlow

    fun isOpenFlow(): Boolean = openFlow
}
