package apicode

/** The web API's return codes, under the package the coupon exchange mapper imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
