package app.network

/** The web API's return codes, under the package the coupon key-in view model imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
