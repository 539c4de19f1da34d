package com.torlanix.base.api

/** The web API's services (app.api.continuation.WebApiClient), as the member-zone fetchers import them. */
typealias WebApiClient = app.api.continuation.WebApiClient
