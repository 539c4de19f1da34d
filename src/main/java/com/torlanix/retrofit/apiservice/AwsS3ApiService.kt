package com.torlanix.retrofit.apiservice

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Objects on S3 (HTML descriptions, shop summaries, photo uploads); every call passes the full
 * URL, the base URL being a placeholder.
 */
interface AwsS3ApiService {
    @GET
    suspend fun fetchContent(@Url url: String): Response<String>

    /** Presigned form upload: the policy fields and the "file" part. */
    @Multipart
    @POST
    suspend fun uploadPhoto(@Url url: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>
}
