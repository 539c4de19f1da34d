package app.util

/** The app's shared Gson holder ([app.json.GsonHolder]) under the package the after-login load imports it from. */
typealias GsonHolder = app.json.GsonHolder
