package app.webvideo

/** The web API's return codes, under the package the address-book removal imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
