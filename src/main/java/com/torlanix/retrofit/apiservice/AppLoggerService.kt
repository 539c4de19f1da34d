package com.torlanix.retrofit.apiservice

/**
 * Remote app-log server; its one call takes app.analytics.applog.AppLogRequestBody, which the
 * tree does not have yet, so no member is declared here so far.
 */
interface AppLoggerService
