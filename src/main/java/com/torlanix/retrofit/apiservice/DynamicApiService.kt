package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls that pass a full @Url (the base URL is a placeholder).
 */
interface DynamicApiService {
    /** The member's points at the brand's own point system (the URL comes from the brand identity). */
    @GET
    suspend fun getFamilyPoint(@Url url: String): Response<OuterPoint>
}
