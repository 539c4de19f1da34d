package config

/** The app's settings object under the name the login screen imports. */
typealias AppConfig = app.settings.AppConfig
