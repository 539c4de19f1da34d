/*
 * Fetches member info and passes the service call through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun getMemberInfo() = getBodyOrThrow(WebApiClient.webApiService.getMemberInfo())
