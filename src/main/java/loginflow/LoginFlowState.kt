package loginflow

/** [app.login3.LoginFlowState] under the package the login page's coroutines import it from. */
typealias LoginFlowState = app.login3.LoginFlowState
