package app.util

/** The web API's return codes ([app.api.ApiReturnCode]) under the package the after-login load imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
