/*
 * Holds the shared FTS service; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.torlanix.base.api

import com.torlanix.retrofit.apiservice.FtsApiService

object FtsApiClient {
    lateinit var ftsApiService: FtsApiService
}
