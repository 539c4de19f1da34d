package config

/** The holder of the member module's component, under the package the login page imports it from. */
typealias AppConfigProvider = app.config.AppConfigProvider
