package returncode

/** The web API's return codes, under the package the coupon collect check imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
