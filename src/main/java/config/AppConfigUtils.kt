package config

/** The app's settings, as the offline-use repo imports them. */
typealias AppConfigUtils = app.settings.AppConfig
