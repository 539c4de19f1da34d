package config

/** The member module's component (what LoginModuleImpl installs in AppConfigProvider), under the name the login page reads it by. */
typealias AppModuleConfig = app.config.LoginComponent
