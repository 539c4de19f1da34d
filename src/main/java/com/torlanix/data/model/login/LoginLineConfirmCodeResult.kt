package com.torlanix.data.model.login

/** The LINE verify-code confirmation's answer: a login API result (return code, message, sync / run-out data). */
typealias LoginLineConfirmCodeResult = LoginReturnCode
