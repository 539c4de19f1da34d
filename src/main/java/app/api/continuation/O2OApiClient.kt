package app.api.continuation

import app.api.init.getBodyOrThrow
import com.apollographql.apollo.ApolloClient
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.retrofit.apiservice.Api2Service

object O2OApiClient {

    /**
     * Must be assigned before any call here; reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api2Service: Api2Service

    /** The GraphQL (BFF) client the coupon lists query; set with the other GraphQL clients at start. */
    lateinit var apolloClient: ApolloClient

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponList {
        return getBodyOrThrow(api2Service.getShopCouponDetail(couponId))
    }

    /**
     * Latitude and longitude are nullable and passed through to useShopCoupon unchanged.
     */
    suspend fun verifyShopCoupon(id: Long, latitude: Double?, longitude: Double?): PhpCouponUseStatus {
        return getBodyOrThrow(api2Service.useShopCoupon(id, latitude, longitude))
    }
}
