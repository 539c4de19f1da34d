package loginstatus

/** [app.login3.LoginFlowState] under the package the checksum page's dialog listeners import it from. */
typealias LoginFlowState = app.login3.LoginFlowState
