package com.torlanix.base.ui.component

/** The LINE SDK's login button under the name the app's click listeners and the login page use it by. */
typealias LineLoginButton = com.linecorp.linesdk.widget.LoginButton
