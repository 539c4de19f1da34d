package loginstate

/** [app.login3.LoginFlowState] under the package the after-login info imports it from. */
typealias LoginFlowState = app.login3.LoginFlowState
