package api

/** The web API's return codes, under the package the sidebar's referee jobs import them from. */
typealias ApiReturnCode = app.api.ApiReturnCode
