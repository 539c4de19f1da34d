package r6

/** The web API's return codes, under the package the coupon list presenter imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
