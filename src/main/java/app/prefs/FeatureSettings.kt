package app.prefs

/** The app's settings ([app.settings.AppConfig]) under the name the after-login load writes the member zone's switches through. */
typealias FeatureSettings = app.settings.AppConfig
