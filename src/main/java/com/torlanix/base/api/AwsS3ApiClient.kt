package com.torlanix.base.api

import app.api.init.ResponseUtils
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Reads and writes S3 objects by full URL through [awsS3ApiService] (client without retry).
 * A failed or empty read throws, so callers fall back to their own text; an upload's answer is
 * handed back as it came (the storage answers an upload with 204 and no body).
 */
object AwsS3ApiClient {
    lateinit var awsS3ApiService: AwsS3ApiService

    @JvmStatic
    val instance: AwsS3ApiClient
        get() = this

    suspend fun fetchContent(url: String): String? =
        ResponseUtils.getBodyOrThrow(awsS3ApiService.fetchContent(url))

    /** The shop summary in all languages, an HTML document. */
    suspend fun requestMultiLangShopSummary(url: String): String? = fetchContent(url)

    suspend fun uploadPhoto(url: String, parts: Map<String, RequestBody>): Response<ResponseBody> =
        awsS3ApiService.uploadPhoto(url, parts)
}
