package app.returncode

/** The web API's return codes, under the package the CMS repository imports them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
